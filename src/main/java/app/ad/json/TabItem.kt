package app.ad.json

import app.appcontext.AppContextHolder

/**
 * 底部导航数据
 * @property functionName 功能名称
 * @property tabTextResId 选项卡文字资源
 * @property tabNormalIconResId 选项卡正常图标
 * @property tabSelectedIconResId 选项卡选中图标
 * @property tabFragment 对应Fragment
 * @property tabAdorn 提示毛点
 * */
data class TabItem(
		val functionName : String,
		val tabTextResId: Int,
		val tabNormalIconResId: Int,
		val tabSelectedIconResId: Int,
		val tabFragment: base.BaseFragment<*>,
		var tabAdorn: TabAdornment
) {
	/** The title that [tabTextResId] names; empty when it names none (0). */
	val title: CharSequence
		get() = if (tabTextResId == 0) "" else AppContextHolder.getInstance().appContext.getText(tabTextResId)
}
