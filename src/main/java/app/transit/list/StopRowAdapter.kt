/*
 * Binds the stops of a route into timeline rows showing the stop name, a bus icon when isShowBus
 * is set, and a set of lines and dots chosen from the row's position in items.
 */
package app.transit.list

import app.busdata.BusStopBean
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ItemRouteStopBinding
import util.hide
import util.show
import base.BindingAdapter

/**
 * 站点行列表适配器。
 * 展示站名、公交图标以及时间轴的连线和端点。
 */
class StopRowAdapter(context: Context) : BindingAdapter<BusStopBean, ItemRouteStopBinding>(context) {

    override fun onBind(viewBinding: ItemRouteStopBinding, data: BusStopBean) {
        // 绑定站名和公交图标
        viewBinding.name.text = data.sname
        if (data.isShowBus) {
            viewBinding.busIcon.show()
        } else {
            viewBinding.busIcon.hide()
        }

        // 判断当前条目是否为列表中的首项或末项，决定时间轴的渲染方式：
        // 首末项隐藏连线并显示对应端点，中间项只显示连线
        val isEnd = items.indexOf(data) == items.size - 1
        val isTop = items.indexOf(data) == 0
        viewBinding.lineAbove.visibility = if (isEnd || isTop) View.INVISIBLE else View.VISIBLE
        viewBinding.lineBelow.visibility = if (isEnd || isTop) View.INVISIBLE else View.VISIBLE
        viewBinding.endDot.visibility = if (isEnd) View.VISIBLE else View.INVISIBLE
        viewBinding.midDot.visibility = if (isEnd || isTop) View.VISIBLE else View.INVISIBLE
        viewBinding.topDot.visibility = if (isTop) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): ItemRouteStopBinding {
        return ItemRouteStopBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
