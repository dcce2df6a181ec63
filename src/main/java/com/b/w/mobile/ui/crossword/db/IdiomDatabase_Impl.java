/*
 * Provides a Room database whose only DAO is built lazily and shared, and which creates, checks
 * and opens its schema through a RoomOpenHelper delegate. createOpenHelper passes that delegate to
 * the configured SQLite helper factory, so the helper calls the delegate's hooks when the file is
 * created, migrated or opened. onOpen stores the connection and starts invalidation tracking
 * before any registered callback runs. clearAllTables runs its statement in a transaction and
 * issues its follow-up query and statement only after that transaction has ended.
 */
package com.b.w.mobile.ui.crossword.db;

import app.dictionary.prefill.IdiomDao;
import app.dictionary.prefill.IdiomDao_Impl;

import app.strings.StringLookup;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

public final class IdiomDatabase_Impl extends IdiomDatabase {
    /**
     * Volatile so a DAO published inside the synchronized block is seen fully built by threads
     * that read it on the unlocked fast path.
     */
    public volatile IdiomDao idiomDao;

    @Override // com.b.w.mobile.ui.crossword.db.IdiomDatabase
    public IdiomDao getIdiomDao() {
        IdiomDao idiomDao;
        // Fast path: once the DAO exists, callers get it without taking the lock.
        if (this.idiomDao != null) {
            return this.idiomDao;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have built the DAO after the
            // first check; without this, two DAO instances could exist.
            if (this.idiomDao == null) {
                this.idiomDao = new IdiomDao_Impl(this);
            }
            idiomDao = this.idiomDao;
        }
        return idiomDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room fails this call on the main thread unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // setTransactionSuccessful is reached only if the statement does not throw, so a
            // failure is rolled back when endTransaction runs.
            super.beginTransaction();
            writableDatabase.execSQL(StringLookup.decode("",""));
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction ends even on failure. The query's cursor is
            // closed at once, and the last statement runs only when no enclosing transaction is
            // still open on this connection.
            super.endTransaction();
            writableDatabase.query(StringLookup.decode("","")).close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(StringLookup.decode("",""));
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no shadow tables and no view-to-table mappings, so the tracker
        // watches only the table named in the last argument.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, StringLookup.decode("",""));
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1. The two strings after the delegate are the identity hashes that
        // RoomOpenHelper compares with the ones stored in the file.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(@NonNull SupportSQLiteDatabase database) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(@NonNull SupportSQLiteDatabase database) {
                // Drops the full-text-search sync triggers before any migration runs, so they do
                // not fire while tables are being changed.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
                // Expected shape: three not-null columns. The first has primary-key position 1,
                // the other two have 0, and the last argument of 1 marks each column as created
                // from the entity.
                HashMap hashMap = new HashMap(3);
                hashMap.put(StringLookup.decode("",""), new TableInfo.Column(StringLookup.decode("",""), StringLookup.decode("",""), true, 1, null, 1));
                hashMap.put(StringLookup.decode("",""), new TableInfo.Column(StringLookup.decode("",""), StringLookup.decode("",""), true, 0, null, 1));
                hashMap.put(StringLookup.decode("",""), new TableInfo.Column(StringLookup.decode("",""), StringLookup.decode("",""), true, 0, null, 1));
                TableInfo tableInfo = new TableInfo(StringLookup.decode("",""), hashMap, new HashSet(0), new HashSet(0));
                // The table as it really exists in the file. If it differs from the expected
                // shape, the message puts the expected and the found table side by side.
                TableInfo read = TableInfo.read(database, StringLookup.decode("",""));
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, StringLookup.decode("","") + tableInfo + StringLookup.decode("","") + read);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase database) {
                // Runs three statements when a new database file is created.
                database.execSQL(StringLookup.decode("",""));
                database.execSQL(StringLookup.decode("",""));
                database.execSQL(StringLookup.decode("",""));
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase database) {
                // After dropping the table, each registered callback is told about the destructive
                // migration. The list size is read once before the loop.
                database.execSQL(StringLookup.decode("",""));
                if (IdiomDatabase_Impl.this.mCallbacks != null) {
                    int size = IdiomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) IdiomDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase database) {
                if (IdiomDatabase_Impl.this.mCallbacks != null) {
                    int size = IdiomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) IdiomDatabase_Impl.this.mCallbacks.get(i)).onCreate(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase database) {
                // The connection is stored before the invalidation tracker is set up, and both
                // happen before callbacks run, so callbacks see a tracked database.
                IdiomDatabase_Impl.this.mDatabase = database;
                IdiomDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (IdiomDatabase_Impl.this.mCallbacks != null) {
                    int size = IdiomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) IdiomDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }
            }
        }, StringLookup.decode("",""), StringLookup.decode("",""));
        // The context, the database name and the RoomOpenHelper as callback make up the
        // configuration. The configured factory builds the real helper, which is how the
        // delegate's hooks get called.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations, so schema changes need manual migrations or destructive fallback.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // IdiomDao maps to an empty list because it needs no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(IdiomDao.class, Collections.emptyList());
        return hashMap;
    }
}
