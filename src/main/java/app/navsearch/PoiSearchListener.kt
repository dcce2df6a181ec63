package app.navsearch

/**
 * POI搜索的callback接口类
 */
interface PoiSearchListener {
    /**
     * POI搜索的callback方法
     * @param poiResultDataList POI信息的集合
     * @param page 页码
     */
    fun onPoiResult(poiResultDataList: List<LocationInfo>?, page: Int)
}
