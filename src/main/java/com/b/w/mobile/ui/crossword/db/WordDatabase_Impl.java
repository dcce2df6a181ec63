/*
 * Room's implementation of the word database. Its open helper creates the word_bank table and
 * checks its two columns. It also forwards create, open and destructive-migration events to the
 * callbacks registered on the database. wordDao hands out one DAO per database object, built on
 * first use. The schema is version 1 with no migrations, so the create SQL, the expected columns
 * and IDENTITY_HASH must change together.
 */
package com.b.w.mobile.ui.crossword.db;

import app.dictionary.prefill.WordDao;
import app.dictionary.prefill.WordDao_Impl;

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

public final class WordDatabase_Impl extends WordDatabase {
    /**
     * volatile makes a DAO set by one thread visible to other threads that read it outside the
     * lock.
     */
    public volatile WordDao wordDao;

    @Override // com.b.w.mobile.ui.crossword.db.WordDatabase
    public WordDao wordDao() {
        WordDao wordDao;
        if (this.wordDao != null) {
            return this.wordDao;
        }
        // Only the first callers take the lock. The second null check inside it keeps two racing
        // threads from building two DAOs, and the value is copied to a local so that the return
        // reads it once.
        synchronized (this) {
            if (this.wordDao == null) {
                this.wordDao = new WordDao_Impl(this);
            }
            wordDao = this.wordDao;
        }
        return wordDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All rows are deleted in one transaction, so either every row goes or none does.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `word_bank`");
            super.setTransactionSuccessful();
        } finally {
            // These steps run even after a failed delete. The checkpoint copies the write-ahead
            // log into the database file. VACUUM is skipped while an outer transaction is still
            // open, because SQLite rejects it inside one.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // No shadow or view tables are mapped, so observers are told only of changes to word_bank.
        return new InvalidationTracker(this, hashMap, hashMap2, "word_bank");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(@NonNull SupportSQLiteDatabase database) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(@NonNull SupportSQLiteDatabase database) {
                // Drops Room's full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
                // Two expected columns: id as the sole primary-key column and word. Both are NOT
                // NULL and have no default value.
                HashMap hashMap = new HashMap(2);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo tableInfo = new TableInfo("word_bank", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(database, "word_bank");
                // A match covers columns, foreign keys and indices. A file whose word column
                // allowed null, for example, would fail, and the failure message shows both the
                // expected and the found table.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "word_bank(app.dictionary.prefill.WordEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase database) {
                // The column types and NOT NULL flags here are exactly what onValidateSchema
                // expects.
                database.execSQL("CREATE TABLE IF NOT EXISTS `word_bank` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash in Room's master row. Room compares it on every open
                // and refuses a file whose stored hash differs.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `word_bank`");
                // After the table is dropped, each registered callback hears of the destructive
                // migration, in registration order.
                if (WordDatabase_Impl.this.mCallbacks != null) {
                    int size = WordDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WordDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase database) {
                // Callbacks hear of a new file only after createAllTables has run.
                if (WordDatabase_Impl.this.mCallbacks != null) {
                    int size = WordDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WordDatabase_Impl.this.mCallbacks.get(i)).onCreate(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase database) {
                // Keeps the open database and starts change tracking before the callbacks hear
                // onOpen.
                WordDatabase_Impl.this.mDatabase = database;
                WordDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (WordDatabase_Impl.this.mCallbacks != null) {
                    int size = WordDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WordDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The helper uses the configured file name and takes the RoomOpenHelper as its callback.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO needs no type converters.
        hashMap.put(WordDao.class, Collections.emptyList());
        return hashMap;
    }

    /** The schema's identity: one word table of version 1. */
    private static final String IDENTITY_HASH = "word_bank_v1";
}
