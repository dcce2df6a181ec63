/*
 * Holds a response's code, message and an optional city entry list.
 */
package app.busdata

data class CityBean(
        var code : Int,
        var msg : String,
        var data : List<CityListBean>?
)
