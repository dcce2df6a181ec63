/*
 * Tests the music timer screen and its item list. The activity is created so that its
 * MusicTimerFragment gets added. The list is then checked apart from the screen, using items
 * parsed by parseList and shown through MusicItemAdapter. Because the cover image is loaded later,
 * the test polls until the ImageView has a drawable.
 */
package games

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.music.MusicItemAdapter
import app.music.MusicListViewModel
import app.music.parseList
import com.b.w.mob.ui.musictimer.MusicTimerActivity
import com.mob.ui.musictimer.MusicTimerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MusicTimerTest {

    @Test
    fun hostStartsItsFragmentAndTheListShowsItemsThroughTheImageLoader() {
        val app = RuntimeEnvironment.getApplication()
        // Only create() runs here, so that start(), where the fragment sets up its views, can be
        // wrapped in assertThrows on its own.
        val controller = Robolectric.buildActivity(MusicTimerActivity::class.java, Intent(app, MusicTimerActivity::class.java)).create()
        val activity = controller.get()
        // The fragment's setup stops at its hidden title colour (Color.parseColor("")), before the list
        assertThrows(StringIndexOutOfBoundsException::class.java) { controller.start() }
        // Although start fails, the fragment has already been added to the manager.
        assertTrue(activity.supportFragmentManager.fragments.single() is MusicTimerFragment)
        // The list's asset name is hidden too ("" names no asset)
        assertThrows(Exception::class.java) { MusicListViewModel(app).loadItems() }

        // The rest runs on JSON the test gives (its keys are hidden, so they are "" here as well)
        val items = parseList("""{"":[{"":"android.resource://${app.packageName}/drawable/img_flopped"}]}""")!!.ylist!!.filterNotNull()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = MusicItemAdapter(host)
        // A two-column grid inside a plain AppCompatActivity stands in for the screen's list.
        val list = RecyclerView(host).apply { layoutManager = GridLayoutManager(host, 2); this.adapter = adapter }
        host.setContentView(list)
        adapter.setItems(items, true)
        // Measuring and laying out at 400×800 makes the list bind its first row, so getChildAt(0)
        // is not null.
        list.measure(400, 800); list.layout(0, 0, 400, 800)
        val row = list.getChildAt(0)
        val cover = databinding.MusicItemBinding.bind(row).cover
        // Polls for up to 5 s, in 50 passes of 100 ms, draining the main looper each time so the
        // loader's result can be delivered.
        for (i in 0 until 50) {
            if (cover.drawable != null) break
            Thread.sleep(100); ShadowLooper.idleMainLooper()
        }
        assertNotNull(cover.drawable)
        // The row's title text matches the parsed item's title, showing that the same item was
        // bound.
        assertEquals(items[0].title, databinding.MusicItemBinding.bind(row).title.text.toString())
        // An answer with no list gives no items
        assertNull(parseList("""{"x":1}""")!!.ylist)
    }
}
