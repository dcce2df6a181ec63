/*
 * Holds a reply's code, message and parsed direction list.
 */
package app.busdata

data class BusLineDirectionResponse(
    var code: Int = 0,           // 响应码
    var msg: String = "",        // 响应消息
    var data: List<BusLineDirectionBean> = emptyList()
)
