/*
 * Exposes a way to get the current Activity, which may be null.
 */
package app.context

import android.app.Activity

interface ActivityGetter {
    fun getCurrentActivity(): Activity?
}
