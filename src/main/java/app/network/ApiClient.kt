package app.network

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

object ApiClient {
    /**
     * Base URL of the app's server; paths such as "ua/ts" are appended to it. It points at
     * localhost unless the system property "app.server.baseUrl" or the app sets another.
     */
    var baseUrl: String = System.getProperty("app.server.baseUrl", "http://127.0.0.1:8080/")

    private val client: OkHttpClient by lazy { OkHttpClient() }

    fun get(path: String): Call {
        val request = Request.Builder()
            .url(baseUrl + path)
            .get()
            .build()
        return client.newCall(request)
    }
}
