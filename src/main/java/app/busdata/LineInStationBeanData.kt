package app.busdata

// 表示整个响应的结果，包括状态码、消息和数据列表
data class LineInStationBeanData(
        val code: String, // 响应状态码
        val msg: String, // 响应消息
        val data: List<LineInStationBean>? // 路线列表
)
