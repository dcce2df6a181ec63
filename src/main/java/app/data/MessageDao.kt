/*
 * Room queries over the group_message table that select or update rows by _id.
 */
package app.data

import androidx.room.Dao
import androidx.room.Query
import app.message.MessageItem

@Dao
interface MessageDao {

    /**
     * The bound is inclusive: id 5 returns every row whose _id is 5 or less.
     */
    @Query("SELECT * FROM group_message WHERE _id<=:id")
    fun getMessagesUpTo(id: Int): List<MessageItem>

    @Query("UPDATE group_message SET type=6 WHERE _id=:id")
    fun updateType(id: Int)

    @Query("SELECT * FROM group_message WHERE _id=:id")
    fun getMessage(id: Int): List<MessageItem>
}
