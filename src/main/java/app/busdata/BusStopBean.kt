/*
 * Stop record whose isShowBus flag alone is mutable, starting false; line list defaults null.
 */
package app.busdata

data class BusStopBean(
    val scode:String = "",
    val sname:String = "",
    var isShowBus:Boolean = false,
    val bus_line_list:List<BusLineBean>? = null
)
