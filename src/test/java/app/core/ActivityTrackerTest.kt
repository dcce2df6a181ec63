/*
 * Checks that the ActivityTracker, which the app's Application registers, reports the most
 * recently resumed activity. Its count covers activities that have been created and not yet
 * destroyed. The count is compared with its value at the start, so activities left from earlier
 * work do not matter.
 */
package app.core

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {
    @Test
    fun reportsForegroundActivityAndLiveCount() {
        val tracker = ActivityTracker.getInstance()
        // The manifest's Application registers the tracker (AppStartup.init).
        val before = tracker.count
        // Both activities reach resumed. Stopping the first leaves the second current, and a
        // stopped activity still counts, giving before + 2.
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        first.pause().stop()
        assertSame(second.get(), tracker.currentActivity)
        assertEquals(before + 2, tracker.count)

        // Destroying the second drops the count by one, and resuming the first makes it current
        // again.
        second.pause().stop().destroy()
        first.restart().start().resume()
        assertSame(first.get(), tracker.currentActivity)
        assertEquals(before + 1, tracker.count)
    }
}
