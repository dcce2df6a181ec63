/*
 * Checks the event bus's delivery rules with owners whose lifecycle the test sets by hand. A post
 * waits until its subscriber reaches the minimum state. Only a sticky subscriber gets the last
 * post made before it subscribed. A delayed post arrives when its delay has passed on the main
 * looper.
 */
package service

import androidx.lifecycle.ExtAppLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import android.os.Looper
import app.events.AppStateEvent
import app.events.ReleaseEvent
import app.events.TabSelectedEvent
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    /**
     * An owner with no activity behind it; setting registry.currentState moves it straight to any
     * state.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    private val bus = ServiceRegistry.get(EventBus::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun appStatePostWaitsUntilSubscriberIsStarted() {
        // CREATED is below the STARTED minimum given below, so this subscriber cannot receive yet.
        val screen = Owner().apply { registry.currentState = Lifecycle.State.CREATED }
        val received = mutableListOf<Boolean>()
        bus.subscribe(screen, AppStateEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { e: AppStateEvent ->
            received += e.isForeground
        }
        val app = Owner().apply { registry.addObserver(ExtAppLifecycleObserver.SINGLETON) }
        // Starting the app owner makes the observer post an AppStateEvent whose isForeground is
        // true, the value later received.
        app.registry.currentState = Lifecycle.State.STARTED
        idle()
        assertEquals(emptyList<Boolean>(), received)

        screen.registry.currentState = Lifecycle.State.STARTED
        idle()
        // The post was held, not dropped, and is delivered once the screen reaches STARTED.
        assertEquals(listOf(true), received)

        screen.registry.currentState = Lifecycle.State.DESTROYED
        app.registry.currentState = Lifecycle.State.CREATED
        idle()
        // The screen is destroyed before the app falls back to CREATED, so nothing posted on that
        // move reaches it.
        assertEquals(listOf(true), received)
    }

    @Test
    fun onlyStickySubscriberGetsTheLastEarlierPost() {
        bus.post(TabSelectedEvent::class.java.name, TabSelectedEvent("bus"), 0L)
        bus.post(TabSelectedEvent::class.java.name, TabSelectedEvent("metro"), 0L)
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val sticky = mutableListOf<String>()
        val plain = mutableListOf<String>()
        bus.subscribe(owner, TabSelectedEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, true) { e: TabSelectedEvent ->
            sticky += e.functionName
        }
        bus.subscribe<TabSelectedEvent>(owner, Lifecycle.State.STARTED) { plain += it.functionName }
        idle()
        // Of the two earlier posts, the sticky subscriber gets only the later one, and the plain
        // subscriber gets none.
        assertEquals(listOf("metro"), sticky)
        assertEquals(emptyList<String>(), plain)

        bus.post(TabSelectedEvent::class.java.name, TabSelectedEvent("map"), 0L)
        idle()
        assertEquals(listOf("metro", "map"), sticky)
        assertEquals(listOf("map"), plain)
    }

    @Test
    fun delayedPostArrivesAfterItsDelayEvenForDestroyedState() {
        // As AppLifecycleRegistrar subscribes: minimum state DESTROYED, so any live state receives.
        val owner = Owner().apply { registry.currentState = Lifecycle.State.CREATED }
        val received = mutableListOf<ReleaseEvent>()
        bus.subscribe(owner, ReleaseEvent::class.java.name, Lifecycle.State.DESTROYED, Dispatchers.Main.immediate, false) { e: ReleaseEvent ->
            received += e
        }
        bus.post(ReleaseEvent::class.java.name, ReleaseEvent(), 500L)
        // At 499 ms of looper time the 500 ms post is still pending; one more ms delivers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        assertEquals(0, received.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(1, received.size)
    }
}
