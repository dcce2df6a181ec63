package http

import network.MessageHub
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** A GET request of a bus API address, sent to the same path under [MessageHub.baseUrl]. */
object OkHttpMessage {
    fun create(url: String): Call {
        val path = url.toHttpUrl().encodedPath.removePrefix("/")
        return MessageHub.client.newCall(Request.Builder().url(MessageHub.baseUrl + path).get().build())
    }
}
