/*
 * Returns the display width in pixels for the current configuration, so the value changes with
 * rotation.
 */
package util

import android.content.Context

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
