/*
 * Robolectric tests for the main screen and a container activity. They cover tab switching through
 * the tab layout and the event bus, back navigation, an ad shown on a tab change, permission
 * results, lifecycle cleanup and fragment restoration after recreation. Each test builds
 * MainActivity afresh with start(), which runs the lifecycle to resumed and then lets 300 ms of
 * main-looper time pass so that posted work settles. Waits that depend on work finishing later
 * poll in real time, with a cap of 5 s.
 */
package neo.android.ctscroge.tjb.main

import ad.strategy.AdConfig
import ad.feed.PangleAdapter
import ads.platforms.SlotRig
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import app.ad.json.HomeFragment
import app.events.TabSelectedEvent
import service.EventBus
import service.ServiceRegistry
import app.strings.ContainerActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import notification.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AppPreferences
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * This is a getter rather than a stored value, so each read returns the application of the
     * current test's environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * idleFor moves the paused looper's clock 300 ms forward as well as running what falls due, so
     * short delayed posts also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun start() = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().also { idle() }

    @Test
    fun tabsFromTheViewModelSwitchAndBackReturnsToTheFirstThenFinishes() {
        val main = start().get()
        // The tab layout has one tab per view-model tab, and the pager's adapter holds four pages.
        assertEquals(main.viewModel.tabs.value.size, main.binding.tabLayout.tabCount)
        assertEquals(4, main.binding.viewPager.adapter!!.itemCount)
        main.binding.tabLayout.getTabAt(2)!!.select()
        idle()
        assertEquals(2, main.binding.viewPager.currentItem)
        // Posting a TabSelectedEvent with the first tab's functionName through the EventBus
        // service moves the pager back to page 0, just as tapping that tab would.
        ServiceRegistry.get(EventBus::class.java).post(TabSelectedEvent::class.java.name, TabSelectedEvent(main.viewModel.tabs.value[0].functionName), 0L)
        idle()
        assertEquals(0, main.binding.viewPager.currentItem)
        main.binding.tabLayout.getTabAt(3)!!.select()
        // Back from any other page first returns to page 0 without finishing; only a second back,
        // on page 0, finishes the activity.
        main.onBackPressed()
        assertEquals(0, main.binding.viewPager.currentItem)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aTabSwitchShowsTheSlot1020AdWhenOneIsReady() {
        // The rig is built around the AdConfig for slot 1020. Requesting that slot after the first
        // tab switch means an ad can be ready for the second switch.
        val rig = SlotRig(1001, "5001", PangleAdapter(), 1020 to AdConfig(1001, "rit-banner", "100", 0, 1))
        val main = start().get()
        main.binding.tabLayout.getTabAt(1)!!.select()
        rig.request(1020)
        main.binding.tabLayout.getTabAt(2)!!.select()
        val end = System.currentTimeMillis() + 5_000
        // The ad view is added later, so the loop idles until adContainer has a child or 5 s have
        // passed.
        while (main.binding.adContainer.childCount == 0 && System.currentTimeMillis() < end) idle()
        assertTrue(main.binding.adContainer.childCount > 0)
    }

    @Test
    fun permissionResultsStartTheNotificationServiceAndKeepTheCalendarConsent() {
        val main = start().get()
        // Request code 111 carries the notification result: a denial starts no service, and a
        // grant starts NotificationService.
        main.onRequestPermissionsResult(111, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(shadowOf(app).nextStartedService)
        main.onRequestPermissionsResult(111, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(NotificationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The calendar permission is granted on the shadow app before the result for request code
        // 12345 is delivered. The consent flag is written later, so the loop polls AppPreferences
        // for calendar_granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR)
        main.onRequestPermissionsResult(12345, arrayOf(Manifest.permission.WRITE_CALENDAR), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val end = System.currentTimeMillis() + 5_000
        while (!AppPreferences.getInstance().getBoolean("calendar_granted", false) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(AppPreferences.getInstance().getBoolean("calendar_granted", false))
    }

    @Test
    fun aDestroyedMainScreenLeavesNoObserverOnTheProcessLifecycle() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The observer count must be the same before and after a full start-to-destroy cycle, so
        // whatever the activity adds to the process lifecycle must be gone after destroy.
        val before = lifecycle.observerCount
        start().pause().stop().destroy()
        assertEquals(before, lifecycle.observerCount)
    }

    @Test
    fun containerShowsTheHomeScreenOnceAfterRecreationAndCloses() {
        // recreate() destroys and rebuilds the activity after setup, so both the restored fragment
        // state and the new onCreate run; exactly one HomeFragment must remain in content_frame.
        val controller = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)).setup().recreate()
        val container = controller.get()
        idle()
        assertTrue(container.supportFragmentManager.findFragmentById(neo.android.ctscroge.tjb.R.id.content_frame) is HomeFragment)
        assertEquals(1, container.supportFragmentManager.fragments.count { it is HomeFragment })
        // The close button finishes the container.
        container.binding.closeButton.performClick()
        assertTrue(container.isFinishing)
    }
}
