/*
 * Checks the red-packet chat screens. The group list shows its title and first group and picks up
 * a group added while it is shown. The chat screen's setup and the message database both throw on
 * what they read back.
 */
package rpchat

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.appcontext.AppContextHolder
import app.data.DatabaseSnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rplist.RpListFragment

@RunWith(RobolectricTestRunner::class)
class RedPacketChatTest {

    @Test
    fun groupListShowsTheAppsGroup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RpListFragment()
        // commitNow builds the fragment's views at once; the idle then runs what the fragment
        // posted to the main looper.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Chats (2)", fragment.binding.titleView.text.toString())
        val row = fragment.binding.recyclerView.getChildAt(0)
        assertEquals("Bus", row.findViewById<android.widget.TextView>(reward.R.id.rp_group_name).text.toString())

        // A group added while the list is shown reaches the list too.
        fragment.viewModel.addItem(com.b.w.mobile.ui.gchat.R.string.appName, com.b.w.mobile.ui.gchat.R.drawable.drawable2131165979)
        shadowOf(Looper.getMainLooper()).idle()
        // Two rows after one add and an idle show that the adapter follows the view model's list
        // while the fragment is shown.
        assertEquals(2, fragment.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun chatScreenStopsAtItsHiddenExtrasAndDatabaseName() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.getInstance().init(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MessageListActivity.start("Bus", reward.R.string.chat_back, 3, host)
        // start launches the intent from the host; the shadow records it instead of starting the
        // activity, so the test builds that activity itself below.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MessageListActivity::class.java.name, intent.component!!.className)
        // The title, its icon and the group type go under one hidden (empty) key, so the title reads
        // back null and the screen's setup throws on it.
        assertThrows(NullPointerException::class.java) {
            Robolectric.buildActivity(MessageListActivity::class.java, intent).setup()
        }
        // The message database's name is a hidden string too: Room refuses an empty name.
        assertThrows(IllegalArgumentException::class.java) { DatabaseSnapshot.dao }
    }
}
