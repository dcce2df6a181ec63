/*
 * Feeds the tab list to a ViewPager2, building each page's fragment from its function code instead
 * of reusing the fragment stored in the TabItem.
 */
package app.ad.json

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.FragmentActivity

/**
 * 首页Tab ViewPager
 */
class TabPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    var items: List<TabItem> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<TabItem>) {
        // The whole list is swapped and every page is refreshed, with no per-item diff.
        items = list
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return TabFactory.createTabFragment(items[position].functionName)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
