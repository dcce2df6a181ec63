/*
 * Every entry point, tagged or untagged, ends in dispatch, which hands the priority, tag, message
 * and throwable to each planted tree in planting order. Tagged only carries a tag, so the many
 * factory names are interchangeable and each call makes a fresh Tagged. PrintTree is open, so a
 * planted subclass can filter or redirect what it receives.
 */
package logging

import android.util.Log

/**
 * The app's logger. Every form the code calls (`withTag`, `tag`, `forTag`, `getLogger`, ...) gives
 * a [Tagged] logger; what it logs goes to each planted [PrintTree], which writes to android.util.Log.
 * Nothing is printed until a tree is planted.
 */
class AdLogger {
    open class PrintTree {
        open fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // A null tag falls back to DEFAULT_TAG. When a throwable is given, its stack trace is
            // appended after a newline.
            Log.println(priority, tag ?: DEFAULT_TAG, if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }
    }

    class Tagged(val tag: String) {
        fun log(message: String) = dispatch(Log.DEBUG, tag, message)
        fun v(message: String) = dispatch(Log.VERBOSE, tag, message)
        fun d(message: String) = dispatch(Log.DEBUG, tag, message)
        fun debug(message: String) = d(message)
        fun i(message: String) = dispatch(Log.INFO, tag, message)
        fun info(message: String) = i(message)
        fun w(message: String) = dispatch(Log.WARN, tag, message)
        fun warn(message: String) = w(message)
        fun e(message: String) = dispatch(Log.ERROR, tag, message)
        fun error(message: String) = e(message)
    }

    companion object {
        private const val DEFAULT_TAG = "AdLogger"
        /**
         * The list is copy-on-write, so one thread can plant while another dispatches, and each
         * dispatch walks a snapshot of the trees.
         */
        private val trees = java.util.concurrent.CopyOnWriteArrayList<PrintTree>()

        /** Lets `Holder.AdLogger.withTag(..)` reach this logger. */
        val AdLogger: Companion get() = this

        @JvmStatic
        fun plant(tree: PrintTree) {
            // Planting the same tree twice adds it twice, so each message is then written twice.
            trees.add(tree)
        }

        @JvmStatic
        fun dispatch(priority: Int, tag: String?, message: String, t: Throwable? = null) {
            for (tree in trees) tree.log(priority, tag, message, t)
        }

        @JvmStatic fun withTag(tag: String) = Tagged(tag)
        @JvmStatic fun tag(tag: String) = Tagged(tag)
        @JvmStatic fun forTag(tag: String) = Tagged(tag)
        @JvmStatic fun tagged(tag: String) = Tagged(tag)
        @JvmStatic fun getLogger(tag: String) = Tagged(tag)
        @JvmStatic fun logger(tag: String) = Tagged(tag)
        @JvmStatic fun event(tag: String) = Tagged(tag)

        @JvmStatic fun log(message: String) = dispatch(Log.DEBUG, DEFAULT_TAG, message)
        @JvmStatic fun debug(message: String) = dispatch(Log.DEBUG, DEFAULT_TAG, message)
        @JvmStatic fun info(message: String) = dispatch(Log.INFO, DEFAULT_TAG, message)
        @JvmStatic fun warn(message: String) = dispatch(Log.WARN, DEFAULT_TAG, message)
        /**
         * Only this entry point can carry a throwable; the Tagged methods always dispatch without
         * one.
         */
        @JvmStatic fun error(message: String, t: Throwable? = null) = dispatch(Log.ERROR, DEFAULT_TAG, message, t)
    }
}
