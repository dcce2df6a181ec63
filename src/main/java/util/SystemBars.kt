/*
 * Sets window flags and system UI visibility bits so that a page draws under the status bar, sets
 * the status-bar colour and icon shade, and hides or shows the navigation bar. Each call keeps the
 * decor view's other visibility bits, so the calls can be combined in any order.
 */
package util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/** Status bar and navigation bar set-up for full-screen pages. */
object SystemBars {

    /** Lays the page out under a transparent status bar; dark status-bar icons when [darkIcons]. */
    @JvmStatic
    fun setImmersive(activity: Activity, darkIcons: Boolean) {
        setStatusBar(activity, Color.TRANSPARENT, darkIcons)
    }

    /** Lays the page out under a status bar of [color]; dark status-bar icons when [darkIcons]. */
    @JvmStatic
    fun setStatusBar(activity: Activity, color: Int, darkIcons: Boolean) {
        val window = activity.window
        // A translucent status flag overrides statusBarColor, and the colour takes effect only
        // with the draws-backgrounds flag set, so both flags are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        var flags = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The light-status-bar bit exists from Android M on; on older versions the icons keep the
        // system's default shade whatever darkIcons says.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = if (darkIcons) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        window.decorView.systemUiVisibility = flags
    }

    /** Hides the navigation bar (it comes back on a swipe) when [enabled] is false, shows it otherwise. */
    @JvmStatic
    fun setNavigationEnabled(activity: Activity, enabled: Boolean) {
        val decorView = activity.window.decorView
        val hideFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // In sticky immersive mode a swipe shows the bar for a short time, and the bar then hides
        // again without the app doing anything.
        decorView.systemUiVisibility = if (enabled) decorView.systemUiVisibility and hideFlags.inv()
        else decorView.systemUiVisibility or hideFlags
    }

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // An id of 0 means the platform has no such dimension, and the method then returns 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
