/*
 * Shares one OkHttp client for every call to the app's server and builds each URL by appending a
 * path to baseUrl; posts take either a ready body or a protobuf message.
 */
package app.network

import com.google.protobuf.MessageLite
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request

object ApiClient {
    /**
     * Base URL of the app's server; paths such as "ua/ts" are appended to it. It points at
     * localhost unless the system property "app.server.baseUrl" or the app sets another.
     */
    var baseUrl: String = System.getProperty("app.server.baseUrl", "http://127.0.0.1:8080/")

    /**
     * Created on first use and then reused, so all calls share its connection pool.
     */
    private val client: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Plain concatenation adds no slash, so baseUrl must end with one and paths must not begin
     * with one.
     */
    fun get(path: String): Call {
        val request = Request.Builder()
            .url(baseUrl + path)
            .get()
            .build()
        return client.newCall(request)
    }

    /** Posts [body] to the path. */
    fun post(path: String, body: RequestBody): Call =
        client.newCall(Request.Builder().url(baseUrl + path).post(body).build())

    /** Posts a protobuf message to the path; the server answers in protobuf too. */
    fun post(path: String, message: MessageLite): Call =
        post(path, message.toByteArray().toRequestBody("application/x-protobuf".toMediaType()))
}
