package app.busdata

/**
 * Coordinates are kept as strings; only distance fields are ints.
 */
data class Buses(
        val lating:String,    //纬度
        val longing:String,   //经度
        val distance:Int,     //距离
        val disStat:Int       //距离状态
)
