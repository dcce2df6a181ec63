package app.busdata

// 表示每条路线的信息
data class LineInStationBean(
        val busLineName: String, // 公交路线名称
        val busLineStartName: String, // 公交路线起点名称
        val busLineEndName: String // 公交路线终点名称
)
