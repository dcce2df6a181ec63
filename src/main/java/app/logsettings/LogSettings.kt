/*
 * Passes the printing switch, then the writing switch, on to LogConfigurator.
 */
package app.logsettings

import app.logging.LogConfigurator

/** Switches the planted log tree's printing and writing. */
object LogSettings {
    @JvmStatic
    fun configure(printable: Boolean, writeable: Boolean, level: Int) {
        LogConfigurator.setPrintable(printable)
        LogConfigurator.setWriteable(writeable)
    }
}
