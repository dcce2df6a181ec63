package com.b.w.mobile.ui.gchat.simple.db

import entity.MessageItem
import androidx.room.Database
import androidx.room.RoomDatabase
import dao.MessageDao

@Database(entities = [MessageItem::class], version = 1, exportSchema = false)
abstract class MessageDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
}
