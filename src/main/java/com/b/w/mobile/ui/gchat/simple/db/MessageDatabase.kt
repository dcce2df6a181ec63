/*
 * Room database with one table of MessageItem rows at schema version 1, reached through
 * MessageDao.
 */
package com.b.w.mobile.ui.gchat.simple.db

import app.message.MessageItem
import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.MessageDao

@Database(entities = [MessageItem::class], version = 1, exportSchema = false)
abstract class MessageDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
}
