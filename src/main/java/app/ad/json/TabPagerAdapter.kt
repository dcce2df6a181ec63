package app.ad.json

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import neo.android.ctscroge.tjb.main.MainActivity

/**
 * 首页Tab ViewPager
 */
class TabPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {

    var items: List<TabItem> = listOf()

    override fun createFragment(position: Int): Fragment {
        return items[position].tabFragment
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
