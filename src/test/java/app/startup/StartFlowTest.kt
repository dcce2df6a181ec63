/*
 * Drives the app's start: the manifest Application's onCreate must run until AppStartup reports
 * ready, with the ad providers and tracker installed. The other tests cover the splash screen's
 * three outcomes. Before each test StartRig clears what earlier tests left in the singletons. Each
 * test then steps the main looper with idle and reads the started Activities from Robolectric's
 * record. The ad tests build a SlotRig first so the splash has an ad, and a click on that ad's
 * close view lets the splash move on.
 */
package app.startup

import ad.strategy.AdConfig
import ad.feed.PangleAdapter
import ads.network1002.Network1002AdProvider
import ads.network3.Network3AdProvider
import ads.platforms.SlotRig
import ads.platforms.placeholderAds
import android.content.Intent
import android.os.Looper
import app.context.AdSdk
import app.context.DeviceUtils
import app.launcher.LauncherActivity
import app.strings.AdEventTracker
import app.strings.AppStartup
import com.bytedance.sdk.openadsdk.standin.PlaceholderView
import neo.android.ctscroge.tjb.App
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() = StartRig.fresh()

    /**
     * Moves the paused main looper's clock forward by the given time and runs every task due by
     * then; the default step is 200 ms.
     */
    private fun idle(millis: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The class names of the Activities started since the last call, oldest first. */
    private fun started(): List<String> =
        generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList().reversed()

    @Test
    fun manifestApplicationRunsTheStartAndTurnsReady() {
        assertTrue(app is App)
        // Start it again with no earlier test's ad layer init in the way.
        AdSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(AdSdk, false)
        // Cleared first, so the wait below can only end on the ready state that this onCreate
        // sets.
        AppStartup.readyState.value = false
        app.onCreate()
        // The start completes asynchronously, so the loop steps the looper 50 ms at a time for up
        // to 5 s of wall time. The assertion after the loop is what reports a timeout.
        val end = System.currentTimeMillis() + 5_000
        while (!AppStartup.readyState.value && System.currentTimeMillis() < end) {
            idle(50)
        }
        assertTrue(AppStartup.readyState.value)
        // The start must have registered a provider under each of these network ids.
        assertTrue(AdSdk.getAdWorkshop(3) is Network3AdProvider)
        assertTrue(AdSdk.getAdWorkshop(1002) is Network1002AdProvider)
        assertTrue(DeviceUtils.clusterConfig?.trackListener is AdEventTracker)
    }

    @Test
    fun splashGoesOnToTheMainScreenWhenNoAdMayShow() {
        // Started with the package's launch Intent, as from the home screen; after StartRig.fresh
        // there is no ad strategy for the splash to use.
        val splash = Robolectric.buildActivity(AdSplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        idle(500)
        // Both screens start, the main screen first; started() reverses Robolectric's newest-first
        // record so the list reads oldest first.
        assertEquals(listOf(MainActivity::class.java.name, LauncherActivity::class.java.name), started())
        assertTrue(splash.get().isFinishing)
    }

    @Test
    fun splashShowsItsAdAndGoesOnWhenTheAdIsClosed() {
        // Built before the splash starts, so the splash finds the slot set up; rig.idle() at the
        // end lets the rig's pending work run.
        val rig = SlotRig(1001, "5001", PangleAdapter(), 1012 to AdConfig(1001, "rit-banner", "100", 0, 1))
        val (splash, ad) = splashWithItsAd()
        // While the ad is up, the splash starts nothing.
        assertTrue(started().isEmpty())
        // A click on the ad's close view is what lets the splash go on.
        ad!!.closeView.performClick()
        idle(500)
        // Only the first started screen is checked here, unlike the resume test below, which
        // checks the whole list.
        assertEquals(MainActivity::class.java.name, started().first())
        assertTrue(splash.get().isFinishing)
        rig.idle()
    }

    @Test
    fun splashShowsItsAdOnceWhenItComesBackToTheFront() {
        val rig = SlotRig(1001, "5001", PangleAdapter(), 1012 to AdConfig(1001, "rit-banner", "100", 0, 1))
        val (splash, ad) = splashWithItsAd()
        // as when the user comes back from the ad's page
        splash.pause().resume()
        idle()
        ad!!.closeView.performClick()
        idle(500)
        assertEquals(listOf(MainActivity::class.java.name, LauncherActivity::class.java.name), started())
        rig.idle()
    }

    /** Starts the splash and waits until its ad's placeholder is in the container. */
    private fun splashWithItsAd(): Pair<ActivityController<AdSplashActivity>, PlaceholderView?> {
        // An explicit Intent here, unlike the launch Intent used in the no-ad test.
        val splash = Robolectric.buildActivity(AdSplashActivity::class.java, Intent(app, AdSplashActivity::class.java)).setup()
        var ad: PlaceholderView? = null
        val end = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s because the ad arrives asynchronously. On a timeout ad stays null,
        // and the callers' !! then throws.
        while (ad == null && System.currentTimeMillis() < end) {
            idle(50)
            ad = splash.get().binding.adContainer.placeholderAds().firstOrNull()
        }
        return splash to ad
    }
}
