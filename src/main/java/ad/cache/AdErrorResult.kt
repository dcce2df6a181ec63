/*
 * A failed request is cached as a flyweight, so callers always get the same result type; every
 * action on it is a no-op.
 */
package ad.cache

import ad.error.AdError
import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup

/** The cached answer of a request that failed: it holds the error and shows nothing. */
class AdErrorResult(val adError: AdError) : AdFlyweight {
    override val createdAt: Long = SystemClock.elapsedRealtime()

    /**
     * 5 is the failed state in AdFlyweight's numbering, and it never changes.
     */
    override val flyweightState: Int
        get() = 5

    override fun load() = Unit

    /**
     * Never calls the callback, so no show event ever comes from an error result.
     */
    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) = Unit

    override fun destroy() = Unit
}
