package app.navsearch

data class PoiInfo (val poiId:String?, //POIId
                    val name: String?, //名称
                    val latitude: Double?,//纬度
                    val longitude: Double?,//经度
                    val addressLines: List<String>?,//地址行
                    val provinceCode: String?,//省行政区编码
                    val provinceName: String?,//省名称
                    val cityCode: String?,//市行政区编码
                    val cityName: String?,//市名称
                    val adCode: String?,//区域行政区编码
                    val adName: String?, //区域
                    val telephones: List<String>?) //电话号码
