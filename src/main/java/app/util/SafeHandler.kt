/*
 * Delivers messages on the given looper to a callback that is held only weakly.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A Handler that passes its messages to a callback it holds weakly, so a pending message does not
 * keep the callback's owner alive.
 */
class SafeHandler(looper: Looper, callback: MessageCallback) : Handler(looper) {
    private val callback = WeakReference(callback)

    interface MessageCallback {
        fun handleMessage(msg: Message)
    }

    override fun handleMessage(msg: Message) {
        // Once the callback has been collected, get returns null and the message is dropped
        // without any error.
        callback.get()?.handleMessage(msg)
    }
}
