/*
 * Builds form POST calls one request at a time: parameters are added in order, then call hands the
 * built form to ApiClient.post.
 */
package app.http

import app.network.ApiClient
import okhttp3.Call
import okhttp3.FormBody

/** Form requests to the app's server: a path under [ApiClient.baseUrl] and its parameters, posted. */
class HttpClient private constructor() {

    class Request(private val path: String) {
        private val params = FormBody.Builder()

        fun addParam(name: String, value: String): Request {
            params.add(name, value)
            return this
        }

        /**
         * Returns an unexecuted Call; the caller must execute or enqueue it.
         */
        fun call(): Call = ApiClient.post(path, params.build())
    }

    fun newRequest(path: String): Request = Request(path)

    companion object {
        val instance by lazy { HttpClient() }
    }
}
