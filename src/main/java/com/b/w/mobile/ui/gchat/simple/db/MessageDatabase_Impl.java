/*
 * Serves as the Room database that hands out a single MessageDao and builds the SQLite open helper
 * for one table of seven columns at schema version 1. Every SQL statement, table name, column name
 * and error prefix comes from StringLookup rather than from literals. Room calls createOpenHelper
 * and createInvalidationTracker while it sets the database up, and the delegate's callbacks then
 * create, validate and open the schema. The messageDao and clearAllTables methods are meant to be
 * used after that setup.
 */
package com.b.w.mobile.ui.gchat.simple.db;

import app.data.MessageDao;
import app.data.MessageDaoImpl;

import app.strings.StringLookup;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageDatabase_Impl extends MessageDatabase {
    /**
     * Volatile, so a DAO written inside the lock is fully visible to threads that read it on the
     * unsynchronized fast path in messageDao.
     */
    public volatile MessageDao _messageDao;

    @Override
    public MessageDao messageDao() {
        // This double-checked locking builds at most one MessageDaoImpl per database instance; the
        // check is repeated inside the lock because another thread may have created the DAO while
        // this one waited.
        if (_messageDao != null) {
            return _messageDao;
        }
        synchronized (this) {
            if (_messageDao == null) {
                _messageDao = new MessageDaoImpl(this);
            }
            return _messageDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, before any transaction opens.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete statement runs inside Room's transaction, so it is only committed if
            // setTransactionSuccessful is reached.
            super.beginTransaction();
            _db.execSQL(StringLookup.lookup("", ""));
            super.setTransactionSuccessful();
        } finally {
            // The follow-up statements run only after endTransaction; the second one is skipped
            // while an outer transaction is still open on this connection.
            super.endTransaction();
            // The query's cursor is closed at once, because only the statement's side effect is
            // wanted.
            _db.query(StringLookup.lookup("", "")).close();
            if (!_db.inTransaction()) {
                _db.execSQL(StringLookup.lookup("", ""));
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The shadow-table and view maps are empty, so only the one looked-up table name is
        // tracked for invalidation.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringLookup.lookup("", ""));
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version, which Room compares with the stored
        // version to choose between create, migrate and open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(StringLookup.lookup("", ""));
                _db.execSQL(StringLookup.lookup("", ""));
                _db.execSQL(StringLookup.lookup("", ""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs after the drop statement, so callbacks see the schema already gone.
                _db.execSQL(StringLookup.lookup("", ""));
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the invalidation tracker is initialised, so that
                // the tracker and the user callbacks see the connection that was just opened.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Sync triggers are dropped before migrating; onPostMigrate recreates nothing.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map is sized for the seven columns below, all nullable. Only the first has
                // primary-key position 1; the rest have 0.
                final HashMap<String, TableInfo.Column> _columnsMessageTable = new HashMap<String, TableInfo.Column>(7);
                _columnsMessageTable.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageTable.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageTable.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageTable.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageTable.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageTable.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageTable.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The expected table has no foreign keys or indices, so any extra one in the real
                // schema fails validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageTable = new TableInfo(StringLookup.lookup("", ""), _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable);
                final TableInfo _existingMessageTable = TableInfo.read(_db, StringLookup.lookup("", ""));
                // On a mismatch, RoomOpenHelper receives false and a message with the expected
                // TableInfo followed by the one read from disk.
                if (!_infoMessageTable.equals(_existingMessageTable)) {
                    return new RoomOpenHelper.ValidationResult(false, StringLookup.lookup("", "") + _infoMessageTable + StringLookup.lookup("", "") + _existingMessageTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringLookup.lookup("", ""), StringLookup.lookup("", ""));
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are returned, so any version change must rely on migrations from the
        // configuration.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // MessageDao is registered as needing no type converters.
        _typeConvertersMap.put(MessageDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
