/*
 * A lazy singleton whose dispatch starts LauncherActivity from the given activity with a plain
 * Intent that carries no extras.
 */
package message

import android.app.Activity
import android.content.Intent
import app.launcher.LauncherActivity

/** Brings the hot splash ([LauncherActivity]) over the Activity in front when the app comes back. */
class HotSplashLauncher private constructor() {

    fun <T> dispatch(activity: Activity, payload: T?) {
        activity.startActivity(Intent(activity, LauncherActivity::class.java))
    }

    companion object {
        @JvmStatic
        val instance: HotSplashLauncher by lazy { HotSplashLauncher() }
    }
}
