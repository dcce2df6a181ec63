package IxlaLor

interface MessageListener {
    fun onMessageClick(messageId: Int, position: Int)
}
