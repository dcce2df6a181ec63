/*
 * Covers the screens behind the tabs: the home, city and pay-code fragments, the detail and
 * ride-code activities they open, the splash dialog, and the coin reward dialog reached from the
 * home tab's ad button. Each fragment is hosted by adding it to a set-up AppCompatActivity's
 * content view and idling the main looper. Started activities are read back from the shadow
 * activity instead of being launched. Steps that need an ad install an ad strategy through
 * BusTestSupport and clear it afterwards, and event reporting is observed by planting a recording
 * tree on AdLogger.
 */
package app.ad.json

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.bus.BusTestSupport
import app.event.RewardEvent
import com.b.w.mobile.ui.core.CoinRewardDialogFactory
import ads.platforms.placeholderAds
import logging.AdLogger
import org.json.JSONObject
import service.EventBus
import service.ServiceRegistry
import com.b.w.mobile.ui.bus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import subway.SubwayListActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TabScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every fragment and activity finds preferences in place.
     */
    @Before
    fun setUp() = BusTestSupport.installPreferences(app)

    /**
     * commitNow attaches the fragment synchronously. The idle afterwards runs anything the
     * fragment posted while starting, before the test touches its views.
     */
    private fun host(fragment: Fragment): ActivityController<AppCompatActivity> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    @Test
    fun homeTabOpensTheSubwayListAndToastsTheVersion() {
        val home = HomeFragment()
        val activity = host(home).get()
        home.binding.subwayButton.performClick()
        // Robolectric records the intent instead of launching it, so the started class is read
        // from the recorded intent.
        assertEquals(SubwayListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        home.binding.versionButton.performClick()
        // The version's prefix is a hidden string (""), so the toast is the manifest's version name alone
        assertEquals("1.0", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cityTabOpensACityWhoseDetailAddsItToTheHistoryOnce() {
        val city = CityFragment()
        val controller = host(city)
        // The list shows 23 entries while the selected-history list is still empty, which is why
        // the empty view is visible.
        assertEquals(23, city.binding.cityList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, city.binding.emptyView.visibility)
        // Clicks the bus_container view inside the first row, which opens DetailActivity with that
        // row's extras.
        city.binding.cityList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bus_container).performClick()
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, opened.component!!.className)

        // The hot cities and the extras' keys are hidden strings (""): the city is saved as ""
        val detail = Robolectric.buildActivity(DetailActivity::class.java, opened).setup().get()
        // Selecting the city saves it to the history and hides the button, so the same screen
        // cannot add the city twice.
        detail.binding.selectButton.performClick()
        assertEquals(View.GONE, detail.binding.selectButton.visibility)
        assertEquals(listOf(CityName("")), CityHistoryViewModel(app).getHistory())
        // The history is read again on resume, so cycling the activity brings the saved city into
        // selectedList and hides the empty view.
        controller.pause().resume()
        assertEquals(1, city.binding.selectedList.adapter!!.itemCount)
        assertEquals(View.GONE, city.binding.emptyView.visibility)

        // A city already in the history offers no select button
        val again = Robolectric.buildActivity(DetailActivity::class.java, opened).setup().get()
        assertEquals(View.GONE, again.binding.selectButton.visibility)
    }

    @Test
    fun payCodeTabOpensTheRideCodeScreen() {
        val payCode = PayCodeFragment()
        val activity = host(payCode).get()
        // The button starts QrCodeActivity with the tab's extras.
        payCode.binding.aliPayButton.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(QrCodeActivity::class.java.name, opened.component!!.className)
        // The tab's extra key and value are hidden strings (""), so the screen opens blank
        val blank = Robolectric.buildActivity(QrCodeActivity::class.java, opened).setup().get()
        assertEquals("", blank.binding.titleText.text.toString())

        // With the extra type set to "ali", the screen shows that type's ride-code title, and its
        // close button finishes the activity.
        val ali = Robolectric.buildActivity(QrCodeActivity::class.java,
            Intent(app, QrCodeActivity::class.java).putExtra("type", "ali")).setup().get()
        assertEquals("支付宝乘车码", ali.binding.titleText.text.toString())
        ali.binding.closeButton.performClick()
        assertTrue(ali.isFinishing)
    }

    @Test
    fun splashDialogClosesItselfAfterThreeAndAHalfSeconds() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = SplashDialog(activity)
        dialog.show()
        // After 3000 ms the dialog is still up. Another 600 ms takes the clock past 3.5 s, by
        // which point the dialog has dismissed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertTrue(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertFalse(dialog.isShowing)
    }
}

/**
 * Follows the coin reward dialog opened from the home tab's ad button. It covers the delayed close
 * button, the watch-ad button with and without an ad strategy, the close report, and the swap to
 * the earned-coins dialog on a reward event. A second test checks that the button's pulse
 * animation stops when the dialog goes away.
 */
@RunWith(RobolectricTestRunner::class)
class CoinRewardDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun homeTabsAdButtonOpensTheCoinDialogWhichShowsTheEarnedCoins() {
        BusTestSupport.installPreferences(app)
        val home = HomeFragment()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // The dialog is added under the tag coin_reward by posted work, so the looper is idled
        // before the lookup.
        home.binding.adButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("coin_reward") as CoinRewardDialog
        assertEquals(View.INVISIBLE, dialog.binding.closeButton.visibility)
        // The close button starts invisible and has turned visible within four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.VISIBLE, dialog.binding.closeButton.visibility)

        BusTestSupport.clearAdStrategy()
        // With no ad strategy the slot's ad fails to load, and the dialog says so (a hidden text)
        dialog.binding.watchAdButton.performClick()
        // The load fails asynchronously, so the test polls until the failure toast has appeared.
        BusTestSupport.waitUntil { ShadowToast.shownToastCount() > 0 }
        // With a strategy for its slot (2000) the ad loads and shows in the dialog
        BusTestSupport.installAdStrategy(app, 2000)
        dialog.binding.watchAdButton.performClick()
        // Each poll advances the main looper by 200 ms so the posted load and show steps can run.
        // The ad is in once rootLayout has a child.
        BusTestSupport.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); dialog.binding.rootLayout.childCount > 0 }
        // Cleared right after the show, so no strategy is left for later tests.
        BusTestSupport.clearAdStrategy()
        // Closing the ad reports it, and the dialog's event (a hidden name, "") reaches the tracker
        val events = mutableListOf<String>()
        AdLogger.plant(object : AdLogger.PrintTree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (tag == "event") events += message }
        })
        // The tree is planted only after the ad has shown, so events holds exactly the one entry
        // that closing the placeholder ad reports.
        dialog.binding.rootLayout.placeholderAds().first().closeView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", JSONObject(events.single()).getString("action"))

        // A reward event whose action matches (hidden: "") swaps in the dialog of the earned coins
        ServiceRegistry.get(EventBus::class.java).post(RewardEvent::class.java.name, RewardEvent("", 50), 0)
        // One second lets the posted swap run and the new dialog attach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val coins = activity.supportFragmentManager.fragments.filterIsInstance<CoinRewardDialogFactory.CoinDialog>().single()
        assertEquals("+50", coins.dialog!!.findViewById<android.widget.TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun theWatchButtonStopsPulsingWhenTheDialogCloses() {
        // Frames follow the clock, so the pulse runs as long as it would on a device
        ShadowChoreographer.setPaused(true)
        BusTestSupport.installPreferences(app)
        val home = HomeFragment()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        home.binding.adButton.performClick()
        // Each frame advances the clock by 50 ms. With the choreographer paused, animation frames
        // arrive only through these steps.
        val frame = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        BusTestSupport.waitUntil { frame(); activity.supportFragmentManager.findFragmentByTag("coin_reward") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("coin_reward") as CoinRewardDialog
        // Waits until the pulse has moved the button's scale away from 1.
        BusTestSupport.waitUntil { frame(); dialog.binding.watchAdButton.scaleX != 1f }

        // Clicking installButton removes the dialog, and one frame later it is no longer added.
        dialog.binding.installButton.performClick()
        frame()
        assertFalse(dialog.isAdded)
        // Four frames 50 ms apart all giving the same scale show that the pulse stopped rather
        // than kept animating the button.
        val scales = (1..4).map { frame(); dialog.binding.watchAdButton.scaleX }
        assertEquals(1, scales.toSet().size)
    }
}
