/*
 * Callback for message clicks that receives the message id and its position.
 */
package rpchat

interface MessageListener {
    fun onMessageClick(messageId: Int, position: Int)
}
