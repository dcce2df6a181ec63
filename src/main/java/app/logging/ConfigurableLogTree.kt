/*
 * Passes log calls to the inherited PrintTree log only while printable is true.
 */
package app.logging

import logging.AdLogger

class ConfigurableLogTree(
        var printable: Boolean, var writeable: Boolean) : AdLogger.PrintTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // The flag is read on each call, so setPrintable changes later messages.
        if (printable) {
            super.log(priority, tag, message, t)
        }
    }

    fun discard(priority: Int, tag: String?, message: String?, t: Throwable?) {

    }
}
