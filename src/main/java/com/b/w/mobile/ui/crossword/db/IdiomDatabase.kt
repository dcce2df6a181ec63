/*
 * Room database over one entity at schema version 1 with no exported schema; Room generates the
 * subclass that implements getIdiomDao.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.dictionary.prefill.IdiomDao
import app.dictionary.prefill.IdiomEntity

/** The idiom pairs of the crossword levels, filled from the bundled dictionary. */
@Database(entities = [IdiomEntity::class], version = 1, exportSchema = false)
abstract class IdiomDatabase : RoomDatabase() {
    abstract fun getIdiomDao(): IdiomDao
}
