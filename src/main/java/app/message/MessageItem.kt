package app.message

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One message of a group chat (table group_message): text, avatar, photo, title or red packet by [type]. */
@Entity(tableName = "group_message")
data class MessageItem(
    @PrimaryKey @ColumnInfo(name = "_id") val id: Int?,
    @ColumnInfo(name = "type") var type: Int?,
    @ColumnInfo(name = "text") val text: String?,
    @ColumnInfo(name = "image_url") val imageUrl: String?,
    @ColumnInfo(name = "photo_url") val photoUrl: String?,
    @ColumnInfo(name = "title_res") val titleRes: Int,
    @ColumnInfo(name = "name") val name: String?,
)
