/*
 * Shows an ad in the hosting Activity after the user has been idle for ten seconds, and keeps the
 * screen awake while that can still happen. A Handler message acts as the idle timer. Resume,
 * touches and ad closes cancel it and call updateScreenFlags. That method posts it again only when
 * the environment check passes, no ad session is active and the daily show limit is not reached.
 * When the timer fires, a ready ad is shown; otherwise one is requested and shown once it loads.
 * Each exposure updates a per-day count and timestamp in preferences, which the limit check reads.
 */
package ads.dialog

import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.error.AdError
import ads.tracking.AdEventTracker
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import app.bus.AdSessionState
import app.envcheck.EnvChecker
import app.strings.StringLookup
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import logging.AdLogger
import preload.AdPreloader
import prefs.preferences
import app.util.DayHelper

/**
 * Container that shows and manages display of an ad.
 */
class AdContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), AdEventListener {
    /**
     * Set when a load succeeds and kept until the close is reported, when it is destroyed and
     * cleared.
     */
    private var ad: AdFlyweight? = null
    /**
     * Starts true, so a timer that fires before any onResume call can still show a loaded ad.
     */
    private var resumed = true
    /**
     * Built without an explicit Looper, so it runs on the looper of the thread that creates the
     * view; only MSG_SCREEN_TIMEOUT is acted on.
     */
    private val handler = Handler(ContainerMessageCallback())

    fun onPause() {
        AdLogger.log(StringLookup.lookup("", ""))
        // Cancels the pending idle timer without posting a new one, so no ad is requested while
        // paused. Setting resumed to false also stops a load already in flight from showing its
        // ad.
        handler.removeMessages(MSG_SCREEN_TIMEOUT)
        resumed = false
    }

    fun onResume() {
        AdLogger.log(StringLookup.lookup("", ""))
        resumed = true
        // Removing first keeps at most one timer pending, since updateScreenFlags may post
        // another.
        handler.removeMessages(MSG_SCREEN_TIMEOUT)
        updateScreenFlags()
    }

    /**
     * The view must be created with an Activity context, because the casts below throw otherwise.
     * When the environment check fails or an ad session is active, the window flags are left
     * unchanged and no timer is posted.
     */
    fun updateScreenFlags() {
        AdPreloader.getInstance().preload()
        if (EnvChecker.isEnvOk() && !AdSessionState.isActive()) {
            val cnt = preferences.getInt(SHOW_COUNT_KEY, 0)
            val ts = preferences.getLong(LAST_SHOW_TIME_KEY, 0)
            val tdTs = DayHelper.dayOf(ts)
            val tdNow = DayHelper.dayOf(System.currentTimeMillis())
            // The limit applies per day. With SHOW_LIMIT 10, a stored count of 10 from today
            // clears the keep-screen-on flag. The same count with a timestamp from yesterday still
            // posts the timer.
            if (cnt < SHOW_LIMIT || tdTs < tdNow) {
                (getContext() as Activity).window.addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
                handler.sendEmptyMessageDelayed(MSG_SCREEN_TIMEOUT, KEEP_SCREEN_DELAY_MS)
            } else {
                (getContext() as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun onAdClickThrough() {
    }

    override fun onAdExposure() {
        AdEventTracker.trackAdClose(StringLookup.lookup("", ""))

        val cnt = preferences.getInt(SHOW_COUNT_KEY, 0)
        val ts = preferences.getLong(LAST_SHOW_TIME_KEY, 0)
        val now = System.currentTimeMillis()
        // Counts exposures per day. A last exposure today with count 4 stores 5. One from an
        // earlier day, or the default timestamp 0, restarts the count at 1.
        preferences.putInt(
            SHOW_COUNT_KEY,
            if (DayHelper.dayOf(ts) >= DayHelper.dayOf(now)) cnt + 1 else 1
        )
        preferences.putLong(LAST_SHOW_TIME_KEY, now)
    }

    override fun onAdShowFailed(adError: AdError) {
    }

    override fun onAdCloseReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdEventTracker.trackAdClose(StringLookup.lookup("", ""))

        // Releases the shown ad so the next timer requests a new one.
        ad?.destroy()
        ad = null

        AdLogger.log(StringLookup.lookup("", ""))
        // Restarts the idle timer after a close, so another ad can follow ten seconds later if the
        // limit allows.
        handler.removeMessages(MSG_SCREEN_TIMEOUT)
        updateScreenFlags()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch that reaches the container resets the ten-second idle timer.
        handler.removeMessages(MSG_SCREEN_TIMEOUT)
        updateScreenFlags()
        AdLogger.log(StringLookup.lookup("", ""))
        return super.dispatchTouchEvent(ev)
    }

    private inner class ContainerMessageCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_SCREEN_TIMEOUT) {
                // State 2: a loaded ad is ready to be shown
                if (ad == null || ad!!.flyweightState != 2) {
                    AdLogger.log(StringLookup.lookup("", ""))

                    AdEventTracker
                        .trackAdTrigger(StringLookup.lookup("", ""))
                    AdSlotManager.instance
                        .requestAd(1020,
                            adFallOutCallback = object : AdLoadCallback {
                                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                    AdEventTracker
                                        .trackAdLoaded(StringLookup.lookup("", ""))

                                    this@AdContainerView.ad = adFlyweight
                                    AdLogger.log(StringLookup.lookup("", "") + resumed)
                                    // A pending timer here means a touch or resume reset it during
                                    // the load; the ad is then stored for that timer instead of
                                    // shown now. The ad is also not shown while paused.
                                    if (!handler.hasMessages(MSG_SCREEN_TIMEOUT) && resumed) {
                                        AdLogger.log(StringLookup.lookup("", ""))

                                        AdEventTracker
                                            .trackAdLoaded(StringLookup.lookup("", ""))

                                        adFlyweight.show(
                                            getContext() as Activity,
                                            this@AdContainerView,
                                            this@AdContainerView
                                        )
                                    }
                                }

                                override fun onLoadFailed() {
                                }
                            })
                } else {
                    AdLogger.log(StringLookup.lookup("", ""))
                    // Reuses the already loaded ad instead of requesting another.
                    ad?.show(
                        getContext() as Activity,
                        this@AdContainerView,
                        this@AdContainerView
                    )
                }
            }
            // Returning false lets the Handler's own handleMessage run as well; that method is not
            // overridden here, so it does nothing more.
            return false
        }
    }

    companion object {
        /**
         * Daily exposure cap, compared with the stored count in updateScreenFlags.
         */
        const val SHOW_LIMIT = 10
        @JvmField
        val SHOW_COUNT_KEY = StringLookup.lookup("", "")
        @JvmField
        val LAST_SHOW_TIME_KEY = StringLookup.lookup("", "")
        /**
         * Idle time in milliseconds before the timer fires.
         */
        const val KEEP_SCREEN_DELAY_MS = 10000L
        const val MSG_SCREEN_TIMEOUT = 10102
    }
}
