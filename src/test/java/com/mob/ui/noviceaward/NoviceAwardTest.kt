/*
 * Robolectric tests for the novice-award screens: a day-picking popup that opens an intro dialog,
 * a progress toast that closes itself, and a task-list adapter that reports claimed tasks. Before
 * each test, MMKV is started under the app's files directory and installed as the AppPreferences
 * store, and a fragment-hosting activity is built, because the dialogs read preferences and need a
 * fragment manager. Each dialog test shows its fragment and then drains the main looper with
 * idle(), so that fragment transactions and posted work have run before anything is asserted.
 */
package com.mob.ui.noviceaward

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.appcontext.AppContextHolder
import app.db.preload.NoviceAwardTask
import app.pages.viewmodel.AnimatedItemsDialog
import app.pages.viewmodel.NoviceAwardDialog
import app.pages.viewmodel.TaskListener
import app.storage.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AppPreferences

@RunWith(RobolectricTestRunner::class)
class NoviceAwardTest {
    private lateinit var activity: FragmentActivity

    /**
     * MMKV must be initialised before mmkvWithID is called, and AppPreferences must be installed
     * before any dialog reads a preference, so the order of these steps matters.
     */
    @Before
    fun host() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        AppContextHolder.getInstance().init(app)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Runs every task now due on the main looper; in Robolectric's paused looper mode, posted work
     * stays queued until this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun dayPopupLeadsToTheIntroAndTheAwardStopsAtItsHiddenDatabaseName() {
        val popup = AnimatedItemsDialog()
        popup.show(activity.supportFragmentManager, "days")
        idle()
        assertFalse(popup.isCancelable)
        val list = popup.binding.recyclerView
        // The rows exist only after a measure and layout pass, so one is forced here by hand;
        // without it, getChildAt would find no child to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 600)
        assertEquals(3, list.adapter!!.itemCount)

        // Clicking the second of the three rows picks a day. The popup must then dismiss itself
        // and leave exactly one NoviceAwardDialog in the activity's fragment manager.
        list.getChildAt(1).performClick()
        idle()
        val intro = activity.supportFragmentManager.fragments.filterIsInstance<NoviceAwardDialog>().single()
        assertFalse(popup.isAdded)

        // The next step keeps the day mode in NoviceAwardPrefs, whose database has a hidden (empty)
        // name: Room refuses it (or the class stays uninitialised after an earlier try), so the award stops here.
        intro.binding.awardButton.performClick()
        // The error surfaces while the looper runs, so the test catches whatever idle() throws and
        // walks the cause chain, which generateSequence ends at the first null cause; either
        // expected error anywhere in the chain passes.
        val stop = assertThrows(Throwable::class.java) { idle() }
        assertTrue(generateSequence(stop) { it.cause }.any { it is IllegalArgumentException || it is NoClassDefFoundError })
    }

    @Test
    fun progressToastTellsTheRewardAndClosesAfterTwoAndAHalfSeconds() {
        val toast = NoviceAwardDialogFragment.newInstance(3, 50)
        toast.show(activity.supportFragmentManager, "progress")
        // Showing the fragment and idling once is enough for its binding and tip text to exist.
        idle()
        // Both arguments go under one hidden key, so the remaining count reads as the reward.
        assertEquals("50 more rewards to claim, +50 each", toast.binding.tvNoviceAwardTips.text.toString())
        // The wait runs on the coroutines' own timer, in real time.
        Thread.sleep(1500)
        // After 1.5 s of the 2.5 s wait, the toast must still be showing, which checks that it
        // does not close early.
        idle()
        assertTrue(toast.isAdded)
        // The poll is capped at 5 s so it cannot hang if the toast never closes. Each pass sleeps
        // 50 ms in real time and then drains the looper, so the dismiss posted by the timer gets
        // to run.
        val end = System.currentTimeMillis() + 5000
        while (toast.isAdded && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle()
        }
        assertFalse(toast.isAdded)
    }

    @Test
    fun finishedTaskRowClaimsAndAnUnfinishedOneStopsAtItsHiddenColour() {
        val claimed = mutableListOf<NoviceAwardTask>()
        // The listener collects claimed tasks. Its onTaskOverdue throws, so the test fails if a
        // finished row is ever reported as overdue.
        val adapter = TaskAdapter(activity, 2, object : TaskListener {
            override fun onTaskClicked(task: NoviceAwardTask) {
                claimed += task
            }

            override fun onTaskOverdue(task: NoviceAwardTask, overdue: Boolean) = throw AssertionError("finished")
        })
        // With taskProgressCurrent at 5, the row reads "5/5" and binds as finished; lowering it to
        // 1 further down makes the same task unfinished.
        val done = NoviceAwardTask(1, 1, 3, false, 2, "Watch a video", 5, 5, false, 30)
        // linkedMapOf keeps insertion order, so groups become rows in the order given; here one
        // group with one task gives a single row at position 0.
        adapter.submitGroups(linkedMapOf(1 to mutableListOf(done)).entries.toList(), true)
        val parent = android.widget.FrameLayout(activity)
        // The holder is created against a bare FrameLayout parent and bound directly, without any
        // RecyclerView; that is enough to read its binding and click its button.
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("5/5", holder.binding.taskProgressText.text.toString())
        // Clicking the go button of a finished row hands that exact task to onTaskClicked, once.
        holder.binding.tvTaskGoto.performClick()
        assertEquals(listOf(done), claimed)

        // An unfinished row's text colour is a hidden string: parseColor("") throws.
        adapter.submitGroups(linkedMapOf(2 to mutableListOf(done.copy(taskProgressCurrent = 1))).entries.toList(), true)
        // Reusing the same holder means this rebind alone exercises the unfinished branch.
        assertThrows(StringIndexOutOfBoundsException::class.java) { adapter.onBindViewHolder(holder, 0) }
    }
}
