/*
 * Keeps two lazily created shared flows per key, one plain and one sticky, and post writes each
 * event to both. Subscribers collect in their owner's lifecycleScope, so a subscription ends with
 * its owner. Delayed posts run in the bus's own main-thread scope instead.
 */
package service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Events keyed by name (callers use the event class's name). A subscriber is bound to its owner's
 * lifecycle: it receives events only while the owner is at least at the given state (events posted
 * meanwhile wait until it is), and it stops when the owner is destroyed. A sticky subscriber also
 * receives the last event posted under the key before it subscribed.
 */
class EventBus {

    /**
     * The SupervisorJob keeps one failed delayed post from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // Plain subscribers see only what is posted after they subscribe; sticky ones get a replay of one.
    private val flows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    private val stickyFlows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    private fun flow(key: String, sticky: Boolean): MutableSharedFlow<Any> =
        (if (sticky) stickyFlows else flows).getOrPut(key) {
            // The unbounded extra buffer means tryEmit never fails, so events queue behind a
            // waiting subscriber instead of being dropped. With no subscribers, a plain flow keeps
            // nothing.
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }

    @Suppress("UNCHECKED_CAST")
    fun <T> subscribe(
        observer: LifecycleOwner,
        eventName: String,
        dispatchState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        sticky: Boolean,
        action: (T) -> Unit
    ) {
        val events = flow(eventName, sticky)
        // Subscribes at once, so nothing posted from now on is missed; each event then waits until
        // the owner is at least at dispatchState.
        observer.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            events.collect { event ->
                observer.lifecycle.whenStateAtLeast(dispatchState) {
                    // The event is cast without a check, so the key alone decides the type. Post
                    // under a class's name only events of that class.
                    withContext(dispatcher) { action(event as T) }
                }
            }
        }
    }

    inline fun <reified T> subscribe(owner: LifecycleOwner, state: Lifecycle.State, noinline action: (T) -> Unit) {
        subscribe(owner, T::class.java.name, state, Dispatchers.Main.immediate, false, action)
    }

    fun post(key: String, event: Any, delay: Long) {
        // For example, delay 500 emits on the main thread 500 ms later, while zero or less emits
        // at once on the caller's thread.
        if (delay <= 0) {
            emit(key, event)
        } else {
            scope.launch {
                delay(delay)
                emit(key, event)
            }
        }
    }

    private fun emit(key: String, event: Any) {
        flow(key, false).tryEmit(event)
        flow(key, true).tryEmit(event)
    }
}
