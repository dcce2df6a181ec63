/*
 * Binds nearby stations into rows showing the station name, a distance from the stored position
 * and a nested list of up to ten of the station's lines. A tap on a nested line comes back through
 * that inner adapter's callback and is passed on to clickListener as the line's lcode.
 * setCurrentLocation only stores the coordinates, so rows show a new distance only when they are
 * bound again, and before the first call distances are measured from 0.0, 0.0.
 */
package app.transit.list

import app.bus.BusUtils
import app.busdata.BusLineBean
import app.busdata.BusStationBean
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemNearbyStationBinding
import base.BindingAdapter
import base.ItemClickCallback

/**
 * 附近站点列表的适配器。
 * 展示每个站点的名称、距离以及线路信息。
 */
class NearbyStationAdapter(context: Context) : BindingAdapter<BusStationBean, ItemNearbyStationBinding>(context) {

    /** 站点点击回调接口 */
    var clickListener: StationClickListener? = null

    /** 当前用户的经纬度，用于计算到每个站点的距离 */
    private var currentLat = 0.0
    private var currentLon = 0.0

    /**
     * Receives the lcode of the tapped line, not a station value, despite the method name.
     */
    interface StationClickListener {
        fun onStationClick(busLineCode: String)
    }

    /** 设置当前位置坐标 */
    fun setCurrentLocation(lat: Double, lon: Double) {
        currentLat = lat
        currentLon = lon
    }

    fun setOnListItemClickListener(stationClickListener: StationClickListener) {
        clickListener = stationClickListener
    }

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): ItemNearbyStationBinding {
        return ItemNearbyStationBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBind(viewBinding: ItemNearbyStationBinding, data: BusStationBean) {
        // 显示站名
        viewBinding.name.text = data.sname
        // 计算当前位置到该站点的距离并显示
        val dist = BusUtils.distanceKm(currentLat, currentLon, data.lat, data.lon)
        // Two decimals with the default locale, e.g. a distance of 1.234 shows as 1.23km.
        viewBinding.summary.text = String.format("2个站台 %.2fkm", dist)
        // 最多展示10条线路
        val adapter = ChildListAdapter(context)
        viewBinding.lineList.adapter = adapter
        adapter.setItems(
            if (data.bus_line_list.size > 10) {
                data.bus_line_list.take(10)
            } else data.bus_line_list, true
        )
        // 将线路点击事件回调给外部
        adapter.callback = object : ItemClickCallback<BusLineBean> {
            override fun onItemClick(data: BusLineBean) {
                // Here data is the tapped BusLineBean, so the code sent out is that line's
                // line code.
                clickListener?.onStationClick(data.lcode)
            }
        }
    }
}
