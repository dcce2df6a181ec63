/*
 * Maps tab function codes to the resources and fragment each bottom tab needs. buildTabs runs
 * every code through the title, icon, selected-icon, fragment and type lookups and packs the
 * results into a TabItem, keeping input order. The lookups recognize four codes. An unknown code
 * gets 0 for the title and both icons, a HomeFragment and the NORMAL type, so it still yields an
 * item.
 */
package app.ad.json

import base.BaseFragment
import app.bus.BusHomeFragment
import androidx.viewbinding.ViewBinding
import neo.android.ctscroge.tjb.R

object TabFactory {

    fun buildTabs(functionCodeList: List<String>): List<TabItem> {
        // Duplicates are kept, so the same code given twice produces two items, each with its own
        // fragment instance.
        return functionCodeList.map {
            val tabTitle = getTabTitle(it)
            val tabIcon = getTabIcon(it)
            val tabIconSelected = getTabIconSelected(it)
            val tabFragment = createTabFragment(it)
            val tabItemType = getTabType(it)
            TabItem(it, tabTitle, tabIcon, tabIconSelected, tabFragment, tabItemType)
        }
    }

    /**
     * 获取默认的tabTitle
     */
    fun getTabTitle(functionCode: String): Int {
        // 0 is never a valid resource id, so an unknown code leaves the title unresolvable.
        return when (functionCode) {
                "bb_common_tab_four" -> R.string.tab_four_title
                "bb_common_tab_one" -> R.string.tab_one_title
                "bb_common_tab_three" -> R.string.tab_three_title
                "bb_common_tab_two" -> R.string.tab_two_title
                else -> 0
            }
    }

    /**
     * 获取默认的tabIcon
     */
    fun getTabIcon(functionCode: String): Int {
        return when (functionCode) {
                "bb_common_tab_four" -> R.drawable.ic_tab_four
                "bb_common_tab_one" -> R.drawable.ic_tab_one
                "bb_common_tab_three" -> R.drawable.ic_tab_three
                "bb_common_tab_two" -> R.drawable.ic_tab_two
                else -> 0
            }
    }

    fun getTabIconSelected(functionCode: String): Int {
        return when (functionCode) {
                "bb_common_tab_four" -> R.drawable.ic_tab_four_selected
                "bb_common_tab_one" -> R.drawable.ic_tab_one_selected
                "bb_common_tab_three" -> R.drawable.ic_tab_three_selected
                "bb_common_tab_two" -> R.drawable.ic_tab_two_selected
                else -> 0
            }
    }

    /**
     * 创建底部导航栏点击显示Fragment
     */
    fun createTabFragment(
        functionCode: String
    ): BaseFragment<out ViewBinding> {
        // Each call creates a new fragment. TabPagerAdapter calls this again, so the fragment
        // stored in a TabItem is not the instance the pager shows.
        return when (functionCode) {
                "bb_common_tab_four" -> HomeFragment()
                "bb_common_tab_one" -> BusHomeFragment()
                "bb_common_tab_three" -> PayCodeFragment()
                "bb_common_tab_two" -> CityFragment()
                else -> HomeFragment()
            }
    }

    fun getTabType(functionCode: String): TabAdornment {
        // Every code, known or not, gets NORMAL; the argument is not read.
        return TabAdornment.NORMAL
    }
}
