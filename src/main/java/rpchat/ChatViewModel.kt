/*
 * Both jobs run on the IO dispatcher in viewModelScope, so they stop when the view model is
 * cleared. Results go out through three state flows. State flows keep only the latest value, so a
 * slow collector can skip a message and an equal value is not emitted again.
 */
package rpchat

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.data.DatabaseSnapshot
import app.message.MessageItem
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A group chat read from the message database: [openContent] shows the messages up to the given
 * one, then the later ones arrive one at a time; [confirmReward] marks an opened red packet.
 */
class ChatViewModel(application: Application) : BaseViewModel(application) {
    val pagesState = MutableStateFlow<List<MessageItem>?>(null)
    val currentItemFlow = MutableStateFlow<MessageItem?>(null)
    val progressFlow = MutableStateFlow<Pair<Int, Int>?>(null)

    fun openContent(id: Int, title: String) {
        viewModelScope.launch(Dispatchers.IO) {
            pagesState.value = DatabaseSnapshot.dao.getMessagesUpTo(id)
            // For example, id 10 shows messages up to 10, then 11 after 2 s and 12 after 4 s, and
            // stops at the first id with no message.
            var next = id + 1
            while (true) {
                delay(MESSAGE_INTERVAL_MILLIS)
                val message = DatabaseSnapshot.dao.getMessage(next).firstOrNull() ?: break
                currentItemFlow.value = message
                next++
            }
        }
    }

    fun confirmReward(messageId: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            DatabaseSnapshot.dao.updateType(messageId)
            // The pair is (position, OPENED_TYPE) and is emitted only after the database update
            // has returned.
            progressFlow.value = position to OPENED_TYPE
        }
    }

    companion object {
        /** The type of a red packet once opened. */
        const val OPENED_TYPE = 6
        const val MESSAGE_INTERVAL_MILLIS = 2000L
    }
}
