package app.navsearch

data class PoiInfo (val id:String?, //POIId
                    val name: String?, //名称
                    val lat: Double?,//纬度
                    val lon: Double?,//经度
                    val address: List<String>?,//地址行
                    val pCode: String?,//省行政区编码
                    val pName: String?,//省名称
                    val cityCode: String?,//市行政区编码
                    val cityName: String?,//市名称
                    val adCode: String?,//区域行政区编码
                    val adName: String?, //区域
                    val tel: List<String>?) //电话号码
