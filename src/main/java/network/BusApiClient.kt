/*
 * Builds OkHttp calls for the bus API and turns them into flows. createRequest form-encodes the
 * parameters and returns an unexecuted Call, which toFlow hands to RequestFlows together with a
 * parser for T.
 */
package network

import app.network.flow.RequestFlows
import app.network.parser.Parsers
import kotlinx.coroutines.flow.Flow
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/** The bus API's requests: a form POST of the parameters to a path under [baseUrl]. */
object BusApiClient {
    /**
     * The bus API's address. It points at this machine unless the system property
     * "app.bus.baseUrl" or the app sets another.
     */
    var baseUrl: String = System.getProperty("app.bus.baseUrl", "http://127.0.0.1:8081/")

    val client: OkHttpClient by lazy { OkHttpClient() }

    fun createRequest(path: String, params: Map<String, Any>): Call {
        val body = FormBody.Builder().apply { params.forEach { (key, value) -> add(key, value.toString()) } }.build()
        // baseUrl and path are joined as plain strings, so baseUrl needs a trailing slash when
        // path has no leading one. Each parameter value is sent as its toString.
        return client.newCall(Request.Builder().url(baseUrl + path).post(body).build())
    }

    /** Emits the answer's body once; a failed call or a non-2xx answer ends the flow with an error. */
    inline fun <reified T> toFlow(call: Call): Flow<T> = RequestFlows.toFlow(call, Parsers.wrap(T::class.java))
}
