/*
 * Turns a server request into a Flow of its parsed answer.
 */
package app.request

import app.http.HttpClient
import app.network.flow.RequestFlows
import app.network.parser.Parser
import kotlinx.coroutines.flow.Flow

/** Runs a form request to the app's server and emits its parsed answer once. */
object ApiCaller {
    /**
     * request.call() is evaluated when toFlow is called, before anyone collects the flow.
     */
    fun <T> toFlow(request: HttpClient.Request, parser: Parser<T>): Flow<T> = RequestFlows.toFlow(request.call(), parser)
}
