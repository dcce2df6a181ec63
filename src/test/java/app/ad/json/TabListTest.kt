/*
 * Checks how MainViewModel's tabs reach the screen through TabPagerAdapter and a ViewPager2. The
 * first test loads the tabs, hands them to the adapter and attaches it to a pager, then idles the
 * main looper so the pager commits its first page. The second test builds tabs directly with
 * TabFactory and pages across all four, checking that the first page is rebuilt and resumed on
 * return.
 */
package app.ad.json

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.bus.BusHomeFragment
import app.bus.BusTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabListTest {

    @Test
    fun loadedTabsFillThePagerAndShowTheHomeTab() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Preferences are installed before the view model and adapter are created.
        BusTestSupport.installPreferences(activity.application)
        val viewModel = MainViewModel(activity.application)
        viewModel.loadTabs()
        val adapter = TabPagerAdapter(activity)
        adapter.updateItems(viewModel.tabs.value)

        // The four tab codes are hidden strings (""), so each code takes TabFactory's else branch:
        // a home tab with no title and no icons.
        assertEquals(4, adapter.itemCount)
        for (tab in viewModel.tabs.value) {
            assertTrue(tab.tabFragment is HomeFragment)
            assertEquals("", tab.title)
            assertEquals(0, tab.tabNormalIconResId)
            assertEquals(TabAdornment.NORMAL, tab.tabAdorn)
        }

        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        pager.adapter = adapter
        // The pager adds its fragments in posted work, so the looper must be idled before the
        // fragments are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // FragmentStateAdapter tags each page "f" plus its item id, so f0 is the page at position
        // 0.
        val home = activity.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        assertEquals("Subway", (home.binding.subwayButton as Button).text.toString())
    }

    @Test
    fun aTabLeftAndVisitedAgainGetsANewPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BusTestSupport.installPreferences(activity.application)
        val adapter = TabPagerAdapter(activity)
        // The first code yields the bus page that the final assertion finds under f0.
        adapter.updateItems(TabFactory.buildTabs(listOf("bb_common_tab_one", "", "", "")))
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        pager.adapter = adapter
        // Paging to the last tab drops the bus page, and paging back builds it again
        for (position in listOf(0, 1, 2, 3, 0)) {
            // With smoothScroll false, each step jumps straight to its page and settles in a
            // single looper idle.
            pager.setCurrentItem(position, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue((activity.supportFragmentManager.findFragmentByTag("f0") as BusHomeFragment).isResumed)
    }
}
