/*
 * Room's implementation of the novice-award database. Its open helper creates the single task
 * table, records the schema's identity hash and checks the table's columns against the expected
 * ones. Each database object hands out one DAO, built the first time it is asked for. The schema
 * stays at version 1 with no migrations, so the create statement, the expected columns and
 * IDENTITY_HASH must change together.
 */
package com.b.w.mob.ui.noviceaward.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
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

import app.db.preload.NoviceAwardDao;
import app.db.preload.NoviceAwardDaoImpl;

public final class NoviceAwardDayTaskDatabase_Impl extends NoviceAwardDayTaskDatabase {
    private static final String TABLE = "novice_award_day_task";
    /**
     * Written into room_master_table when the file is created. On each open Room compares the
     * stored value with this one and refuses a file whose stored hash differs.
     */
    private static final String IDENTITY_HASH = "6f0c6d3b9f1e4a7c8e2d5b0a1c3e5f70";

    /**
     * volatile makes a DAO built by one thread visible to other threads that read it without
     * taking the lock.
     */
    private volatile NoviceAwardDao _noviceAwardDao;

    @Override
    public NoviceAwardDao noviceAwardDao() {
        if (_noviceAwardDao != null) {
            return _noviceAwardDao;
        }
        // The lock is taken only while no DAO exists. The second null check inside it stops two
        // racing threads from each building a DAO.
        synchronized (this) {
            if (_noviceAwardDao == null) {
                _noviceAwardDao = new NoviceAwardDaoImpl(this);
            }
            return _noviceAwardDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The rows are deleted inside one transaction, so they all go together; the table
            // itself stays.
            _db.execSQL("DELETE FROM `" + TABLE + "`");
            super.setTransactionSuccessful();
        } finally {
            // The finally steps run even when the delete fails. The transaction is ended, the
            // write-ahead log is checkpointed into the main file, and VACUUM runs only when no
            // transaction is still open, because SQLite rejects VACUUM inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow or view tables are mapped, so observers hear of changes to this one table
        // only.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLE);
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This create statement and the columns expected in onValidateSchema describe the
                // same table, so they must change together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` INTEGER NOT NULL, `day_mode` INTEGER NOT NULL, `lock_status` INTEGER NOT NULL, `task_type` INTEGER NOT NULL, `task_name` TEXT NOT NULL, `task_progress_total` INTEGER NOT NULL, `task_progress_current` INTEGER NOT NULL, `task_receive` INTEGER NOT NULL, `task_reward` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `" + TABLE + "`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the open database for the base class and starts change tracking on it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Ten entries: id, the eight integer columns and task_name.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(10);
                // id is the only primary-key column, at position 1. Every column is NOT NULL and
                // has no default value.
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                for (String name : new String[] {"day", "day_mode", "lock_status", "task_type", "task_progress_total", "task_progress_current", "task_receive", "task_reward"}) {
                    _columns.put(name, new TableInfo.Column(name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                _columns.put("task_name", new TableInfo.Column("task_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo(TABLE, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(_db, TABLE);
                // The comparison covers columns, foreign keys and indices. For example, a file
                // whose task_name column allowed null would fail, and the result's message lists
                // both the expected and the found table.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, TABLE + "(" + NoviceAwardDayTaskDatabase.class.getName() + ").\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(NoviceAwardDao.class, NoviceAwardDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
