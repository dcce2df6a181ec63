/*
 * Room declaration at schema version 1 with one entity and no exported schema; Room's generated
 * subclass implements the DAO getter.
 */
package com.b.w.mob.ui.noviceaward.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.db.preload.NoviceAwardDao
import app.db.preload.NoviceAwardTask

/** The novice-award tasks of each day mode, prepopulated from the app's asset. */
@Database(entities = [NoviceAwardTask::class], version = 1, exportSchema = false)
abstract class NoviceAwardDayTaskDatabase : RoomDatabase() {
    abstract fun noviceAwardDao(): NoviceAwardDao
}
