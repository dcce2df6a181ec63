/*
 * Tells the app's main process apart from its other processes by comparing the running process
 * name with the package name; Application.getProcessName needs API 28 or later.
 */
package app.util

import android.app.Application
import android.content.Context

object ProcessUtils {
    /** True in the app's main process, whose name is the package name. */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean = Application.getProcessName() == context.packageName
}
