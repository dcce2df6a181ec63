/*
 * The common contract that platform ads and cached errors both implement, so requests always hand
 * back one type.
 */
package ad.cache

import android.app.Activity
import android.view.ViewGroup

/** A handle on one ad of one platform: loaded, shown into a container and destroyed. */
interface AdFlyweight {
    /**
     * The creation time; AdErrorResult takes it from SystemClock.elapsedRealtime.
     */
    val createdAt: Long

    /** The state: 0 new, 1 loading, 2 loaded, 3 showing, 4 shown, 5 failed, 6 destroyed. */
    val flyweightState: Int

    fun load()

    fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?)

    fun destroy()
}
