/*
 * Starts BusCityActivity from an activity context, which needs no NEW_TASK flag.
 */
package city

import android.app.Activity
import android.content.Intent
import app.bus.BusCityActivity

/** Opens the city list screen. */
object CityListScreen {
    @JvmStatic
    fun open(activity: Activity) {
        activity.startActivity(Intent(activity, BusCityActivity::class.java))
    }
}
