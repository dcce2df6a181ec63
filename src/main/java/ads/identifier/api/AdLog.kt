/*
 * Forwards messages to AdLogger; a throwable is logged under its toString text.
 */
package ads.identifier.api

import logging.AdLogger

/** The advertising-id providers' log. */
object AdLog {
    fun log(message: String) = AdLogger.log(message)

    fun log(e: Throwable) = AdLogger.error(e.toString(), e)
}
