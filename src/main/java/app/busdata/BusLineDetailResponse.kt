/*
 * Holds the code, msg and parsed line detail of one response.
 */
package app.busdata

data class BusLineDetailResponse (
    var code :Int = 0,
    var msg : String = "",
    var data : BusLineDetailBean = BusLineDetailBean()

        )
