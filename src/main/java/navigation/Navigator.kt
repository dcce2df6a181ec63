package navigation

import android.content.Context

/** Opens the home tab's ad page. */
object Navigator {
    fun open(context: Context) {
    }
}
