/*
 * Wraps one blocking OkHttp call as a cold flow that emits a single parsed value.
 */
package app.network.flow

import app.network.parser.Parser
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Call

object RequestFlows {
    /**
     * Runs the call on the IO dispatcher and emits the parsed body once. A failed call or a
     * non-2xx answer ends the flow with an IOException.
     */
    fun <T> toFlow(call: Call, parser: Parser<T>): Flow<T> = flow {
        // An OkHttp Call executes only once, so collecting this flow a second time fails; use
        // closes the response even when parsing throws.
        call.execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code} for ${call.request().url}")
            }
            emit(parser.parseBytes(response.body?.bytes() ?: ByteArray(0)))
        }
    }.flowOn(Dispatchers.IO)
}
