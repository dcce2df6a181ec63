/*
 * Builds a CityBean from JSON text by reading code, msg and the data array, passing each array
 * element as text to parseCityListBean. Absent keys get optInt or optString defaults, and
 * malformed input makes either function return null.
 */
package app.busdata

import org.json.JSONException
import org.json.JSONObject

fun parseCityBean(json: String?): CityBean? {
    var cityBean: CityBean? = null
    try {
        // A null input is replaced before parsing; text that is not a JSON object throws, so null
        // is returned.
        val rootJson = JSONObject(json ?: "")
        val code = rootJson.optInt("code")
        val msg = rootJson.optString("msg")
        val cityListBeanJsonArray = rootJson.optJSONArray("data")
        var cityListBeans: MutableList<CityListBean>? = null
        // Without a data array, the bean keeps a null list, not an empty one.
        if (cityListBeanJsonArray != null) {
            cityListBeans = ArrayList<CityListBean>()
            var i = 0
            val length = cityListBeanJsonArray.length()
            while (i < length) {
                val itemJsonObject = cityListBeanJsonArray.optJSONObject(i)
                val cityListBeanJson = itemJsonObject.toString()
                val cityListBean = parseCityListBean(cityListBeanJson)
                // Entries that parse to null are skipped, so the list can be shorter than the
                // array.
                if (cityListBean != null) {
                    cityListBeans.add(cityListBean)
                }
                ++i
            }
        }
        cityBean = CityBean(code,msg,cityListBeans)
    } catch (e: JSONException) {
    }
    return cityBean
}

fun parseCityListBean(json: String):CityListBean? {
    var cityListBean: CityListBean? = null
    try {
        val rootJson = JSONObject(json)
        val initial = rootJson.optString("initial")
        val ecity = rootJson.optString("ecity")
        val city = rootJson.optString("city")
        val province = rootJson.optString("province")
        // sh and zx fall back to 0 when absent or not numeric.
        val sh = rootJson.optInt("sh")
        val zx = rootJson.optInt("zx")
        cityListBean = CityListBean(initial, ecity, city, province, sh, zx)
    } catch (e: JSONException) {
    }

    return cityListBean
}
