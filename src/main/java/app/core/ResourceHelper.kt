/*
 * Resolves string resources without a caller's context; an unknown id throws
 * Resources.NotFoundException.
 */
package app.core

import androidx.annotation.StringRes
import app.appcontext.AppContextHolder

/** Reads resources through the application context. */
object ResourceHelper {
    @JvmStatic
    fun getString(@StringRes resId: Int): String = AppContextHolder.getInstance().appContext.getString(resId)
}
