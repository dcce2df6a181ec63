/*
 * Builds a ConfigurableLogTree from a ConfigBuilder's printable and writeable flags and plants it
 * with AdLogger; setPrintable and setWriteable do nothing until configure has set logTree.
 */
package app.logging

import android.os.Environment
import logging.AdLogger
import app.strings.StringLookup as Messages

object LogConfigurator {
    lateinit var logTree: ConfigurableLogTree

    fun configure(builder: ConfigBuilder) {
        // Each call replaces logTree with a new tree, so the setters reach only the newest one.
        logTree = ConfigurableLogTree(builder.printable, builder.writeable)
        AdLogger.plant(logTree)
    }

    class ConfigBuilder {
        var printable = false

        var writeable: Boolean = false
        var dataPath: String = Environment.getDataDirectory().absolutePath + Messages.decode("", "")
        var logPath: String = Environment.getDataDirectory().absolutePath + Messages.decode("", "")
        var tag: String = ""
        var prefix: String = ""
    }

    fun setPrintable(printable: Boolean) {
        if (::logTree.isInitialized) {
            logTree.printable = printable
        }
    }

    fun setWriteable(writeable: Boolean) {
        if (::logTree.isInitialized) {
            logTree.writeable = writeable
        }
    }
}
