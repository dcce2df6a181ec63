/*
 * Robolectric tests for the flop card game. FlopActivity hosts a FlopFragment whose nine-card
 * FlopAdapter drives the flops, a daily flop count shown in countText, a reward dialog per flop,
 * and an auto mode that moves on to the next closed card. Each test sets up preferences the same
 * way, builds the activity and takes the fragment from its container. Some tests call the
 * fragment's index callback directly. The tap tests run the real touch path and step the looper by
 * hand, because the card animations never let it go idle.
 */
package games

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.appcontext.AppContextHolder
import app.day.DayKey
import app.storage.MmkvStorage
import app.flop.FlopAnimStatus
import com.b.w.mobile.ui.flop.FlopActivity
import com.b.w.mobile.ui.flop.FlopAdapter
import com.b.w.mobile.ui.flop.R
import com.tencent.mmkv.MMKV
import flop.FlopFragment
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
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import reward.RewardDialogFragment
import settings.AppPreferences
import toast.ToastLogger
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FlopTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.getInstance().init(app)
        ToastLogger.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("flop", MMKV.MULTI_PROCESS_MODE)))
    }

    /**
     * The fragment is looked up in R.id.fl_flop_content, the container that FlopActivity fills
     * during setup.
     */
    private fun start(): FlopFragment {
        val activity = Robolectric.buildActivity(FlopActivity::class.java, Intent(app, FlopActivity::class.java)).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.fl_flop_content) as FlopFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aFlopOpensTheRewardDialogIsCountedAndAutoModeFlopsTheNextCard() {
        val fragment = start()
        val adapter = fragment.binding.flopList.adapter as FlopAdapter
        // A fresh day starts with nine cards, 30 flops left and auto mode switched on.
        assertEquals(9, adapter.itemCount)
        assertEquals("30", fragment.binding.countText.text.toString())
        assertTrue(fragment.binding.flopSwitch.isChecked)

        // A card's flop animation ends by handing its index to the fragment; the test hands it on
        // at once, as the animations would keep the looper busy
        adapter.items[0].flopped = true
        // Marking the card flopped first mirrors what a finished animation leaves behind before it
        // calls back with the index.
        fragment.onIndexChanged(0)
        idle()
        // One flop takes the count from 30 to 29 and opens exactly one RewardDialogFragment as a
        // child of the fragment.
        assertEquals("29", fragment.binding.countText.text.toString())
        val dialog = fragment.childFragmentManager.fragments.single() as RewardDialogFragment
        // The reward ad's close hands out the reward, and its exposure dismisses the dialog
        dialog.onAdCloseReported("uuid", RewardDialogFragment.REWARD_SLOT, 1, "ad", 0, 0, "request")
        dialog.onAdExposure()
        adapter.items[1].flopped = true
        // flopNext(0) looks past index 0 for the next closed card; card 1 is already flopped, so
        // card 2 is the one set to FLOP.
        fragment.flopNext(0)
        // Auto mode skips a card that is already open
        assertEquals(FlopAnimStatus.FLOP, adapter.items[2].flopAnimStatus)
    }

    // The cards' animations hand the standby on for ever, and each frame comes at once, so the
    // looper runs task by task up to a time, its clock moved on when nothing is queued
    private fun runFor(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + millis
        while (SystemClock.uptimeMillis() < end) {
            // When nothing is queued, nextScheduledTaskTime is zero, so the clock jumps straight
            // to the end and the loop stops. Otherwise one task runs at a time, so a task that
            // reposts itself cannot trap an idle() call.
            if (looper.nextScheduledTaskTime == Duration.ZERO) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
            else looper.runOneTask()
        }
    }

    private fun tap(view: View) {
        // A down and an up at the same point make a click, and 300 ms of looper time then lets the
        // first frames of the turn run.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        runFor(300)
    }

    @Test
    fun aCardTappedAgainWhileItTurnsFlopsOnce() {
        val fragment = start()
        idle()
        val adapter = fragment.binding.flopList.adapter as FlopAdapter
        // Card views are taken from the list's children by position, so all nine must already be
        // laid out, which the idle() above allows.
        val cards = (0 until 9).map { fragment.binding.flopList.getChildAt(it).findViewById<View>(R.id.flopImage) }
        // Two taps on card 4 while it turns must cost a single flop, taking 30 to 29.
        tap(cards[4])
        tap(cards[4])
        runFor(3000)
        assertEquals("29", fragment.binding.countText.text.toString())

        // The last closed card stands by over and over; tapped, it is drawn once more as it turns
        (0 until 8).forEach { adapter.items[it].flopped = true }
        // With cards 0 to 7 open, card 8 is the only closed card. The 1200 ms let its standby
        // start before the double tap, and the count must drop just once more, from 29 to 28.
        runFor(1200)
        tap(cards[8])
        tap(cards[8])
        runFor(3000)
        assertEquals("28", fragment.binding.countText.text.toString())
    }

    @Test
    fun withNoFlopsLeftTheCardOpensNoRewardDialog() {
        // Writing 0 under today's DayKey leaves no flops for the day before the activity starts.
        AppPreferences.getInstance().putInt(DayKey.fromMillis(System.currentTimeMillis()), 0)
        val fragment = start()
        assertEquals("0", fragment.binding.countText.text.toString())
        // A flop with none left opens no dialog, leaves the count at 0 and shows at least one
        // toast instead.
        fragment.onIndexChanged(4)
        idle()
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
        assertEquals("0", fragment.binding.countText.text.toString())
        assertFalse(ShadowToast.shownToastCount() == 0)
    }
}
