/*
 * Checks the reward flow when no ad can load. The reward dialog reports failure, stays added and
 * pays nothing. The launcher shows the splash dialog only for slot 1022, 2.5 s after scheduling,
 * and shows a tip over a slot 2001 reward video.
 */
package reward

import android.app.AlertDialog
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ad.json.SplashDialog
import com.b.w.mobile.ui.core.AdDialogFactory
import launcher.RewardAdLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import settings.AppPreferences
import app.storage.MmkvStorage
import app.context.ClusterConfig
import app.context.DeviceUtils
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardDialogTest {

    /**
     * MMKV must be initialized before mmkvWithID opens the prefs store, and all of this must
     * happen before any dialog or launcher reads it.
     */
    @Before
    fun noAdStrategy() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        DeviceUtils.appContext = app
        DeviceUtils.clusterConfig = ClusterConfig.Builder().build()
    }

    /**
     * Polls done for up to 5 s, sleeping 5 ms and then draining the main looper each round so work
     * on other threads can post back. On timeout it just returns, and the asserts that follow
     * fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun rewardDialogWithNoAdToShowSaysSoAndGivesNoReward() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var rewarded = false
        val dialog = AdDialogFactory.create("hint")
        dialog.setRewardCallback(object : RewardCallback {
            override fun onReward() {
                rewarded = true
            }
        })
        dialog.show(activity.supportFragmentManager, "reward")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("hint", AdDialogFactory.getCurrentDialogKey())

        // No ad strategy is stored, so the reward slot loads nothing.
        dialog.binding.confirmButton.performClick()
        // The click disables the button at once; the wait below ends when the failed load enables
        // it again.
        assertFalse(dialog.binding.confirmButton.isEnabled)
        idleUntil { dialog.binding.confirmButton.isEnabled }

        assertEquals(activity.getString(R.string.reward_dialog_failed), dialog.binding.messageText.text.toString())
        assertTrue(dialog.isAdded)
        assertFalse(rewarded)
    }

    @Test
    fun slot1022ShowsTheSplashDialogAfterTwoAndAHalfSecondsOtherSlotsNone() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RewardAdLauncher.scheduleForSlot(activity, 1021)
        // Three seconds outlasts the 2.5 s delay, so an empty result means slot 1021 schedules
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(ShadowDialog.getLatestDialog())

        RewardAdLauncher.scheduleForSlot(activity, 1022)
        // Looper time does not reset, so slot 1022 was scheduled at 3000 ms and its dialog is due
        // at 5500. Idling to 5400 shows none, and 200 ms more, to 5600, shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400))
        assertNull(ShadowDialog.getLatestDialog())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(ShadowDialog.getLatestDialog() is SplashDialog && ShadowDialog.getLatestDialog().isShowing)

        // Over a reward video of slot 2001 the primary tip shows.
        RewardAdLauncher.launchForSlot(activity, 2001)
        // No idle runs first, so launchForSlot shows this tip before it returns.
        val tip = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.reward_tip_primary), tip.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
