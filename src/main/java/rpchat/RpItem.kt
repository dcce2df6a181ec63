/*
 * Value for one chat row: image resource, name and last message.
 */
package rpchat

data class RpItem(
    val imageResId: Int,
    val name: String,
    val lastMessage: String,
)
