/*
 * Room declaration at schema version 1 with no exported schema; WordDatabase_Impl implements
 * wordDao and builds the word_bank table.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.dictionary.prefill.WordDao
import app.dictionary.prefill.WordEntity

/** The single characters offered as crossword options, filled from the bundled dictionary. */
@Database(entities = [WordEntity::class], version = 1, exportSchema = false)
abstract class WordDatabase : RoomDatabase() {
    abstract fun wordDao(): WordDao
}
