package app.busdata

/**
 * Only buslines may be null; location stays one unsplit string.
 */
data class BusStopsBean(
    val id:String,              //停靠点id
    val name:String,            //停靠点名称
    val adcode:String,          //区域编码
    val citycode:String,        //城市编码
    val location:String,        //经纬度
    val buslines:List<BusLinesBean>? //经过该停靠点的公交线路
)
