package app.busdata

/**
 * Parsing always leaves buses empty; being var, it can be set after parsing.
 */
data class BusLineDetailBean (
    val lid : Int = 0,//	线路ID
    val lcode : String= "",//	线路编码
    val lname : String= "",//	线路名称
    val piao : String= "",//	票价
    val kind : String= "",//	线路类型
    val gjgs : String= "",//	公交公司
    val note : String = "",//	简要说明
    val stop : Int= 0,//	站点总数
    val time : String= "",//	首末班发车时间
    val list : List<BusStopBean> = emptyList(),//	站点列表
    var buses: List<Buses> = emptyList()
    ) {
}
