package app.busdata

/**
 * All fields have defaults so a no-arg instance can serve as the parse-failure value; parsing
 * never sets busLineConnection.
 */
data class BusLineDirectionBean(
    val lid: Int = 0,            // 线路ID
    val lcode: String = "",      // 线路编号
    val lname: String = "",      // 线路名称
    val piao: String = "",       // 票价
    val kind: String = "",       // 线路类型
    val gjgs: String = "",       // 公交公司
    val note: String = "",       // 备注
    val stop: Int = 0,           // 站点数
    val time: String = "",       // 运行时间
    val start: String = "",      // 起点站
    val end: String = "",        // 终点站
    val direction: Int = 0,      // 方向
    var busLineConnection: Boolean = false
)
