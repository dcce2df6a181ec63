/*
 * Checks that launching a scene posts the recall notification tied to that scene, and that the
 * item's cooldown keeps it from posting again. The test puts one RecallItem into RecallStore's
 * shared state, then drives SceneManager and reads the posted notifications through Robolectric's
 * NotificationManager shadow.
 */
package com.mobile.ui.recall

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.appcontext.AppContextHolder
import app.recallscene.SceneManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recall.RecallStore
import recallmodel.RecallItem
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecallNotifierTest {

    @Test
    fun sceneShowsItsRecallNoticeOnceWithinTheCooldown() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.getInstance().init(app)
        // The item's scene list holds only "boot", so launching "other" first should not add to
        // the single notice expected.
        val item = RecallItem("back", listOf("boot"), 1, 600, 7, listOf("Come back"), listOf("Your bus is near"), "https://127.0.0.1/none.png", null)
        RecallStore.instance.state = RecallStore.RecallState(RecallStore.PollConfig(60, 0, listOf(item)))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // The device has been up for an hour, longer than any cooldown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        SceneManager.launchScene("other")
        SceneManager.launchScene("boot")
        // The notice may arrive only after several looper passes, so the test polls for up to 10
        // s, sleeping and idling the looper in turn.
        val end = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, notifications.allNotifications.size)
        assertEquals("Come back", notifications.allNotifications[0].extras.getString("android.title"))
        // SceneManager records when any recall was last shown, and when each item was last shown
        // under its key; after one notice the two values match.
        assertEquals(SceneManager.lastRecallMillis, SceneManager.lastShownTimes["back"])

        // The item's own cooldown (600 s) holds the same notice back in the next scene.
        SceneManager.launchScene("boot")
        // A short real-time wait and one idle give any second notice time to be posted before the
        // count is checked again.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, notifications.allNotifications.size)
    }
}
