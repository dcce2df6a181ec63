package ad.extra

import app.strings.StringLookup as Messages
import org.json.JSONException
import org.json.JSONObject

// Returns null when the text cannot be parsed as a JSON object.
fun customModelFromJson(json: String?): CustomModel? {
    return try {
        val jo = JSONObject(json ?: "")
        CustomModel(
            customModel = jo.optString(Messages.decode("", "")),
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun CustomModel.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(Messages.decode("", ""), customModel)
    return obj
}
