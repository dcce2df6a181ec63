/*
 * Sends each given text as one log line tagged DeviceReporter, through AdLogger.
 */
package app.diagnostics

import logging.AdLogger

/** Writes what the start learns of the device to the log. */
object DeviceReporter {
    @JvmStatic
    fun report(text: String) {
        AdLogger.withTag("DeviceReporter").log(text)
    }
}
