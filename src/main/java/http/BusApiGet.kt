/*
 * Turns any bus API address into a GET call on the shared BusApiClient.
 */
package http

import network.BusApiClient
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** A GET request of a bus API address, sent to the same path under [BusApiClient.baseUrl]. */
object BusApiGet {
    fun create(url: String): Call {
        // Keeps only the encoded path and drops the host and query. An address whose path is /a/b
        // is sent to baseUrl followed by a/b. An address that is not a valid HTTP URL throws
        // IllegalArgumentException.
        val path = url.toHttpUrl().encodedPath.removePrefix("/")
        return BusApiClient.client.newCall(Request.Builder().url(BusApiClient.baseUrl + path).get().build())
    }
}
