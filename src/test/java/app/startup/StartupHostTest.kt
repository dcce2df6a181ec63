/*
 * Covers the start host screens, the return to the foreground, and recall notices raised by scene
 * events. The host tests set AppStartup.readyState by hand and step the main looper to see when a
 * host starts the main screen or finishes. The foreground test feeds lifecycle events straight to
 * the process observer. The recall test fills RecallStore, clears SceneManager's cooldowns, sends
 * a network event through the scene router and waits for the notification. StartRig resets the
 * shared singletons before each test.
 */
package app.startup

import ad.strategy.AdConfig
import ad.feed.PangleAdapter
import ads.platforms.SlotRig
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.events.NetworkStateEvent
import app.recallscene.SceneEventRouter
import app.recallscene.Scene
import app.recallscene.SceneManager
import recall.RecallStore
import recallmodel.RecallItem
import android.os.Looper
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.launcher.LauncherActivity
import app.strings.AppStartup
import app.strings.ContainerActivity
import events.UiEvent
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartupHostTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() = StartRig.fresh()

    /**
     * Moves the main looper's clock forward by the given time, 300 ms by default, and runs the
     * tasks that fall due.
     */
    private fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun hostWaitsForReadyThenRedirectsToTheMainScreenWhenNoAdLoads() {
        // The app's own start turns ready first; the host then waits for the next ready state.
        AppStartup.readyState.value = false
        val ready = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s until the app's own start sets the state to ready.
        while (!AppStartup.readyState.value && System.currentTimeMillis() < ready) idle(50)
        // Let every start's ready callback (earlier tests' too) land before the host waits.
        repeat(5) { Thread.sleep(100); idle(100) }
        // Set to false again so the host is created while the state is not ready and has to wait.
        AppStartup.readyState.value = false
        val host = Robolectric.buildActivity(TitledActivity::class.java, Intent(app, TitledActivity::class.java)).setup()
        idle()
        // Nothing may be started while the state is still false.
        assertNull(shadowOf(app).nextStartedActivity)
        // Turning the state ready is what releases the host; no ad loads, so the host goes
        // straight to the main screen.
        AppStartup.readyState.value = true
        val end = System.currentTimeMillis() + 5_000
        var next: Intent? = null
        // Polls in 100 ms looper steps for up to 5 s of wall time.
        while (next == null && System.currentTimeMillis() < end) {
            idle(100)
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(host.get().isFinishing)
    }

    @Test
    fun hostFinishesOnTheFinishEvent() {
        val host = Robolectric.buildActivity(AdGateActivity::class.java, Intent(app, AdGateActivity::class.java)).setup()
        // tryEmit does not suspend, so the event can be sent from the test thread; the looper step
        // that follows lets the Activity's collector act on it.
        host.get().viewModel.events.tryEmit(UiEvent.finish)
        idle()
        assertTrue(host.get().isFinishing)
    }

    @Test
    fun comingBackBringsTheHotSplashUnlessTheLauncherIsInFront() {
        // Created only for what it sets up in the ad slots; the rig itself is not kept.
        SlotRig(1001, "5001", PangleAdapter(), 1010 to AdConfig(1001, "rit-banner", "100", 0, 1))
        val owner = ProcessLifecycleOwner.get()
        val observer = ApplicationLifecycleObserver.SINGLETON
        // The tracker holds the screen weakly, and the observer wants some time between stop and start.
        val container = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)).setup()
        observer.onStateChanged(owner, Lifecycle.Event.ON_STOP)
        Thread.sleep(5)
        observer.onStateChanged(owner, Lifecycle.Event.ON_START)
        // With the container screen in front, coming back starts the LauncherActivity.
        assertEquals(LauncherActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Keeps container strongly reachable up to this point, so the tracker's weak reference
        // cannot be cleared before the check above.
        java.lang.ref.Reference.reachabilityFence(container)

        // Now the launcher itself is the resumed screen.
        Robolectric.buildActivity(LauncherActivity::class.java, Intent(app, LauncherActivity::class.java)).create().start().resume()
        observer.onStateChanged(owner, Lifecycle.Event.ON_STOP)
        observer.onStateChanged(owner, Lifecycle.Event.ON_START)
        // With the launcher in front, coming back starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anEventBecomesTheRecallNoticeOfItsScene() {
        // The item lists the NetworkConnected scene's tag, so a network event selects it; its
        // first title is the one the notice must show.
        val item = RecallItem("k1", listOf(Scene.NetworkConnected.tag), 1, 0, 1, listOf("Come back"), listOf("Your bus is near"), "https://img.example/1.png", null)
        RecallStore.instance.state = RecallStore.RecallState(RecallStore.PollConfig(3600, 0, listOf(item)))
        // No cooldown left by an earlier test's notice (Robolectric's clock starts again with each test).
        SceneManager.lastRecallMillis = 0
        SceneManager.lastShownTimes.clear()
        // As AppLifecycleRegistrar hands on the bus's event (ProcessLifecycleOwner, whose state the
        // bus waits for, is not started under Robolectric).
        SceneEventRouter.instance.provider().onNetworkState(NetworkStateEvent(true))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notice's icon goes through Coil, whose first load sets it up on other threads.
        val end = System.currentTimeMillis() + 20_000
        // Waits for up to 20 s, sleeping between looper steps so the image loader's background
        // threads get time to run.
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            idle(100)
            Thread.sleep(20)
        }
        assertEquals("Come back", notifications.allNotifications.first().extras.getString(Notification.EXTRA_TITLE))
        // Cleared so that later tests see no recall config.
        RecallStore.instance.state = null
    }
}
