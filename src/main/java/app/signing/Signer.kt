/*
 * Prepares requests for the app's server. addParams stamps a map with the time in whole seconds,
 * sign digests the map, and buildRequest turns a map into a form request. sign covers only what
 * the map holds, so ts is signed only when addParams ran first.
 */
package app.signing

import app.http.HttpClient
import java.security.MessageDigest

/** Signs the app's server requests: the common parameters, and a digest of all of them. */
object Signer {
    /** Adds the parameters that every request carries: the time it was made. */
    fun addParams(params: MutableMap<String, Any?>): MutableMap<String, Any?> =
        params.apply { put("ts", System.currentTimeMillis() / 1000) }

    /** The MD5 (hex) of the parameters sorted by name, as "name=value" joined with "&". */
    fun sign(params: Map<String, Any?>): Any? {
        // Keys sort in natural String order and a null value becomes empty, so {b=2, a=null} turns
        // into "a=&b=2".
        val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }
        // Each digest byte prints as two lowercase hex digits, so the result is a 32-character
        // String even though the declared type is Any?.
        return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** A form request of [params] to [path] on the app's server. */
    fun buildRequest(path: String, params: Map<String, Any?>): HttpClient.Request =
        HttpClient.instance.newRequest(path).apply { params.forEach { (key, value) -> addParam(key, value?.toString() ?: "") } }
}
