/*
 * Sends any caught Throwable to AdLogger as an error, with its message and stack trace.
 */
package diagnostics

import logging.AdLogger

/** Logs a caught failure with its stack trace. */
object Diagnostics {
    @JvmStatic
    fun log(t: Throwable) {
        AdLogger.error("caught: $t", t)
    }
}
