/*
 * A mutable holder that is filled one field at a time and then turned into a map.
 */
package ad.info

/**
 * Collects the facts gathered from one ad object and gives them as a map, keyed by the property
 * names; unset texts are left out.
 */
class AdInfoBuilder {
    var appId: String? = null
    var appName: String? = null
    var appKey: String? = null
    var appSign: String? = null
    var appVersion: String? = null
    var slotId: String? = null
    var slotName: String? = null
    var slotType: String? = null
    var posId: String? = null
    var posName: String? = null
    var adId: String? = null
    var adName: String? = null
    var adType: String? = null
    var adTitle: String? = null
    var width: Int = 0
    var height: Int = 0

    fun build(): Map<*, *>? {
        val map = LinkedHashMap<String, Any>()
        // LinkedHashMap keeps the order listed here, and null or empty texts are skipped. With
        // only appId = "123" set, the map is {appId=123, width=0, height=0}.
        listOf(
            "appId" to appId, "appName" to appName, "appKey" to appKey, "appSign" to appSign,
            "appVersion" to appVersion, "slotId" to slotId, "slotName" to slotName, "slotType" to slotType,
            "posId" to posId, "posName" to posName, "adId" to adId, "adName" to adName,
            "adType" to adType, "adTitle" to adTitle
        ).forEach { (key, value) -> if (!value.isNullOrEmpty()) map[key] = value }
        // The sizes are always present, as 0 when unset, so the result is never null despite its
        // nullable type.
        map["width"] = width
        map["height"] = height
        return map
    }
}
