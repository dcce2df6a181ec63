/*
 * Holds two view helpers. playHint runs a one-off scale animation on the view. focusFlow turns the
 * window-focus listener into a cold flow that adds its listener when collection starts and removes
 * it when collection stops.
 */
package app.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Small helpers for views: a pulse that points the user at a view, and the window focus as a flow. */
object ViewHelper {
    /** Pulses [view] twice to point the user at it. */
    fun playHint(view: View) {
        // Each axis goes from 1 to 1.2 and back to 1 around the view's pivot, which is its centre
        // unless the pivot was moved.
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f)
        ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
            duration = 600
            // repeatCount 1 plays the pulse twice, 600 ms each, for 1.2 s in all.
            repeatCount = 1
        }.start()
    }

    /** The window focus of [view]'s window: true when it gains the focus, false when it loses it. */
    fun focusFlow(view: View): Flow<Boolean>? = callbackFlow {
        // trySend suits the non-suspending listener; with callbackFlow's default buffer, a value
        // is dropped only when the collector falls that far behind.
        val listener = ViewTreeObserver.OnWindowFocusChangeListener { trySend(it) }
        view.viewTreeObserver.addOnWindowFocusChangeListener(listener)
        // awaitClose keeps the flow open until its collector stops, and then removes the listener
        // so that it does not outlive the collection.
        awaitClose { view.viewTreeObserver.removeOnWindowFocusChangeListener(listener) }
    }
}
