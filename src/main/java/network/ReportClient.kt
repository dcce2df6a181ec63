/*
 * Serialises a protobuf message to bytes and wraps it in an unexecuted OkHttp POST. The caller
 * executes or enqueues the Call and parses the reply.
 */
package network

import app.network.ApiClient
import com.google.protobuf.MessageLite
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Posts reports to the report API as protobuf bodies; the answer is a protobuf message too. */
object ReportClient {
    /**
     * URL of the report API, to which a call's path is appended: the system property
     * "app.report.baseUrl", else the report path of the app's server ([ApiClient.baseUrl]).
     */
    var baseUrl: String? = System.getProperty("app.report.baseUrl")

    private val client: OkHttpClient by lazy { OkHttpClient() }

    fun send(path: String, message: MessageLite): Call {
        val request = Request.Builder()
            .url((baseUrl ?: ApiClient.baseUrl + "pm/report") + path)
            .post(message.toByteArray().toRequestBody("application/x-protobuf".toMediaType()))
            .build()
        return client.newCall(request)
    }
}
