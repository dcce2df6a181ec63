/*
 * Turns ON_START and ON_STOP into an AppStateEvent, true for start and false for stop, posted on
 * the EventBus from ServiceRegistry. All other events are ignored, and one lazily created
 * singleton serves every caller.
 */
package androidx.lifecycle

import service.EventBus
import service.ServiceRegistry
import app.events.AppStateEvent

class ExtAppLifecycleObserver private constructor() : LifecycleEventObserver {

    companion object {
        val SINGLETON: ExtAppLifecycleObserver by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ExtAppLifecycleObserver()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                val stateEvent = AppStateEvent(true)
                // Keyed by the event class name with 0L as the last argument, the same as the
                // ON_STOP post.
                ServiceRegistry.get(EventBus::class.java).post(AppStateEvent::class.java.name, stateEvent, 0L)
            }
            Lifecycle.Event.ON_STOP -> {
                val stateEvent = AppStateEvent(false)
                ServiceRegistry.get(EventBus::class.java).post(AppStateEvent::class.java.name, stateEvent, 0L)
            }
            else -> {
            }
        }
    }
}
