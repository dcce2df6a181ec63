/*
 * Room database with a single QuestionAnswer table at schema version 1, reached through
 * QuestionDao.
 */
package com.b.w.mobile.ui.qa.db

import quizdata.QuestionAnswer
import dao.QuestionDao

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [QuestionAnswer::class],
    version = 1,
    exportSchema = false
)
abstract class QADatabase : RoomDatabase() {
    abstract fun getQuestionDao(): QuestionDao
}
