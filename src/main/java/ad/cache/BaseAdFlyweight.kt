/*
 * Tracks one ad instance from load through show, exposure, click and close, holding an integer
 * state, elapsedRealtime timestamps, a price and two listener sets that subclasses drive by
 * calling the report methods. load stamps startTime; reportBid or onLoadFailed then settle the
 * load, and each fires and clears the load listeners. show hands off to doShow, after which
 * onPlatformExposure, onPlatformClick, failRender and reportClosed fan out to the show callbacks.
 * Most steps are also forwarded to the track listener on DeviceUtils.clusterConfig, with the
 * argument layout chosen by isBidding. Durations are differences between those timestamps, so they
 * only make sense when load has run before the reports.
 */
package ad.cache

import ad.error.AdError
import ad.error.AppError7006
import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.codes.AdStatusCodes
import app.codes.PlatformCodes
import app.context.DeviceUtils
import app.strings.StringLookup as Messages
import logging.AdLogger as AdLogging
import text.StringBuilders
import logging.AdTracker
import java.lang.reflect.Field
import java.util.UUID
import kotlin.math.abs

/**
 * Base for concrete ad types, which supply doShow and report platform outcomes back through the
 * public report methods; adInfo.platformConfig must be non-null, since init and most methods
 * dereference it with !!.
 */
abstract class BaseAdFlyweight(val adInfo: AdInfo) : AdFlyweight {
    /**
     * Random UUID made once per instance in init and sent with every tracking call, so events from
     * the same ad can be matched.
     */
    val instanceId: String
    private val createTime: Long
    /**
     * Set to 0 at construction, then 1 by load, 2 by reportBid, 3 by show, 4 by exposure, 5 by a
     * load or render failure and 6 by destroy; setState and onActivityDestroy can also change it.
     */
    private var state: Int = 0
    /**
     * Set by load; the load and failure durations are measured from it.
     */
    var startTime: Long = 0
    /**
     * Set by reportBid; the exposure and render-failure durations are measured from it.
     */
    var loadTime: Long = 0
    /**
     * Set on exposure; reportClosed logs the time elapsed since this value.
     */
    var responseTime: Long = 0
    /**
     * Whole-number price taken from the bid or exposure string, with the fraction cut off, so
     * "12.9" is stored as 12.
     */
    private var price: Int = 0
    /**
     * Insertion-ordered, so listeners fire in the order they were added, and adding the same
     * listener twice has no effect; the set is emptied after every load success or failure.
     */
    private val loadListeners: MutableSet<AdErrorListener>
    /**
     * Emptied by show and by destroy, so a callback added before show is dropped unless it is also
     * passed to show.
     */
    private val showCallbacks: MutableSet<AdEventListener>
    /**
     * Created lazily, registered with the Application only by show for interstitial, rewarded and
     * splash ads, and unregistered by reportClosed and destroy; its startTime and activity feed
     * the exposure report.
     */
    val lifecycleCallback: ActivityTracker by lazy { ActivityTracker(listener) }

    /**
     * Starts as the configured platform id and is replaced by a non-null id reported on exposure;
     * reportClosed passes it to the show callbacks.
     */
    @JvmField
    var platformId: Int
    /**
     * Starts as the configured ad id, or empty when none is set, and is only replaced on exposure
     * by a non-empty id.
     */
    var platformAdId: String
    /**
     * Stored on exposure and passed on to the close callbacks and tracker, with null sent as an
     * empty string.
     */
    var requestId: String? = null
    /**
     * Reports each created activity to the track listener together with this ad's slot and model,
     * with model 0 when the model is missing.
     */
    private val listener by lazy {
        object : ActivityCallback() {
            override fun onCreated(activity: Activity) {
                DeviceUtils.clusterConfig?.trackListener
                    ?.onActivityStart(adInfo.slotId, adInfo.modelId ?: 0, activity)
            }
        }
    }

    override val createdAt: Long
        get() = createTime

    /**
     * Subclasses overriding load must call super, since the start time and the state change made
     * here are what the later durations depend on.
     */
    @CallSuper
    override fun load() {
        state = 1
        AdLogging.AdLogger.logger(Messages.getString("", ""))
            .info(Messages.getString("", "") + this + Messages.getString("", "")
                    + instanceId)
        startTime = SystemClock.elapsedRealtime()
        // Both branches send the same values; bidding puts the configured platform id and ad id in
        // the later argument slots with zeros and empty strings in front, and non-bidding puts
        // them first.
        if (isBidding) {
            DeviceUtils.clusterConfig?.trackListener
                ?.onAdBid(
                    instanceId,
                    adInfo.slotId,
                    adInfo.modelId ?: 0,
                    0,
                    "",
                    adInfo.platformConfig!!.platformId,
                    adInfo.platformAdId ?: "", 0
                )
        } else {
            DeviceUtils.clusterConfig?.trackListener
                ?.onAdBid(
                    instanceId,
                    adInfo.slotId,
                    adInfo.modelId ?: 0,
                    adInfo.platformConfig!!.platformId,
                    adInfo.platformAdId ?: "",
                    0,
                    "",
                    0
                )
        }
    }

    /**
     * Subclasses overriding show must call super; the actual rendering happens in doShow, and only
     * while the activity is neither finishing nor destroyed.
     */
    @CallSuper
    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdTracker.track("", "", activity, "", "", parentView)
        // Drops callbacks from any earlier show, so each show call only notifies the callback it
        // was given.
        showCallbacks.clear()
        if (flyweightShowCallback != null) {
            showCallbacks.add(flyweightShowCallback)
        }
        // A finishing or destroyed activity skips doShow and goes to failRender instead, which
        // sets state 5 and notifies onAdShowFailed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            state = 3
            AdLogging.AdLogger.logger(Messages.getString("", ""))
                .info(Messages.getString("", "") + this + Messages.getString("", "")
                        + instanceId)
            doShow(activity, parentView, flyweightShowCallback)
        } else {
            AdLogging.AdLogger.logger(Messages.getString("", ""))
                .info(Messages.getString("", "") + hashCode())
            failRender(AppError7006())
        }
        // Runs after both branches, so for these three ad types the lifecycle tracker is
        // registered even when rendering failed; it only happens when DeviceUtils.context is the
        // Application.
        when (adInfo.modelId) {
            AdType.AD_TYPE_INTERSTITIAL, AdType.AD_TYPE_REWARDED, AdType.AD_TYPE_SPLASH -> if (DeviceUtils.context is Application) {
                (DeviceUtils.context as Application).registerActivityLifecycleCallbacks(lifecycleCallback)
            }
        }
    }

    abstract fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?)
    override val flyweightState: Int
        get() = state

    fun addLoadCallback(flyweightLoadCallback: AdErrorListener) {
        loadListeners.add(flyweightLoadCallback)
    }

    fun addShowCallback(flyweightShowCallback: AdEventListener) {
        showCallbacks.add(flyweightShowCallback)
    }

    // Returns the first field value of the given object (or its superclasses) that is a T.
    inline fun <reified T> getFieldValue(from: Any): T? {
        // Fields of the runtime class are checked first, then those of each superclass, and the
        // first value that passes the reified type check wins; a field whose read throws is logged
        // and skipped.
        for (field in getAllFields(from)) {
            field.isAccessible = true
            try {
                val value = field[from]
                if (value is T) return value
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Collects declared fields of every class up to and including Object, private ones too, with
     * each subclass's fields listed before its parent's.
     */
    fun getAllFields(from: Any): List<Field> {
        var clazz: Class<*>? = from.javaClass
        val result: MutableList<Field> = ArrayList()
        while (clazz != null) {
            val fields = clazz!!.getDeclaredFields()
            for (field in fields) {
                result.add(field)
            }
            clazz = clazz!!.getSuperclass()
        }
        return result
    }

    fun getAdState(): Int = state

    /**
     * Open so subclasses can report a price other than the one stored from the last bid or
     * exposure.
     */
    open fun getAdPrice(): Int = price

    /**
     * Decided only by whether the configured platform id counts as an extended code; this flag
     * picks the argument layout for every tracker call.
     */
    val isBidding: Boolean
        get() = PlatformCodes.isExtendedCode(adInfo.platformConfig!!.platformId)

    /**
     * Subclasses overriding this must call super, or the load listeners are never told and never
     * cleared.
     */
    @CallSuper
    open fun onLoadFailed(adError: AdError) {
        AdLogging.AdLogger.logger(Messages.getString("", ""))
            .error(Messages.getString("", "") + this + "" + adError + Messages.getString(
                "", ""
            ) + instanceId)
        state = 5
        // Each listener is told once and the set is then cleared, so a listener added with
        // addLoadCallback hears about at most one load outcome.
        for (callback in loadListeners) {
            callback.onAdFailed(adError)
        }
        loadListeners.clear()
        // Appends the absolute error code to the request-failure status as text: with status 4 and
        // error -12 the text is "412", giving 412. If that text does not fit in an Int,
        // toIntOrNull yields null and the plain status is used. The same fallback applies when abs
        // returns a negative value for Int.MIN_VALUE.
        val errorCode =
            ("" + AdStatusCodes.AD_REQUEST_FAILURE.status + abs(adError.errorCode)).toIntOrNull() ?: AdStatusCodes.AD_REQUEST_FAILURE.status
        if (isBidding) {
            DeviceUtils.clusterConfig?.trackListener?.onAdResult(
                instanceId, adInfo.slotId, adInfo.modelId
                    ?: 0, 0, "", adInfo.platformConfig!!.platformId,
                adInfo.platformAdId
                    ?: "", 0, errorCode, SystemClock.elapsedRealtime() - startTime, null,
                ""
            )
        } else {
            DeviceUtils.clusterConfig?.trackListener?.onAdResult(
                instanceId, adInfo.slotId, adInfo.modelId ?: 0, adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "", 0, "", 0, errorCode,
                SystemClock.elapsedRealtime() - startTime, null, ""
            )
        }
    }

    /**
     * A null code becomes 0; the message is passed on unchanged.
     */
    fun failLoad(errorCode: Int?, errorMessage: String?) {
        onLoadFailed(AdError(errorCode ?: 0, errorMessage))
    }

    /**
     * Marks a successful load: it records the price and loadTime, sets state 2, sends result code
     * 1 with the load duration, and then fires onAdLoaded once on every pending load listener.
     */
    open fun reportBid(
        platformId: Int, adId: String, price: String, contentMap: Map<*, *>? = null,
        requestId: String? = null
    ) {
        this.price = price.toDouble().toInt()
        state = 2
        loadTime = SystemClock.elapsedRealtime()
        val logger = AdLogging.AdLogger.logger(Messages.getString("", ""))
        val builder = StringBuilder()
        builder.append(Messages.getString("", ""))
        StringBuilders.appendInt(builder, adInfo.slotId, "", "")
        logger.info(
            builder.append(this.price)
                .append(Messages.getString("", "")).append(platformId)
                .append(Messages.getString("", "")).append(adId)
                .append(Messages.getString("", "")).append(loadTime - startTime)
                .append(Messages.getString("", "")).append(this)
                .append(Messages.getString("", "")).append(instanceId).toString()
        )
        DeviceUtils.clusterConfig?.trackListener?.onAdResult(
            instanceId, adInfo.slotId, adInfo.modelId ?: 0,
            platformId, adId, adInfo.platformConfig!!.platformId,
            adInfo.platformAdId ?: "", this.price,
            1, loadTime - startTime, contentMap, requestId ?: ""
        )
        for (callback in loadListeners) {
            callback.onAdLoaded()
        }
        loadListeners.clear()
    }

    /**
     * For bidding ads the platform and ad id slots are sent as 0 and an empty string; otherwise
     * the configured ones are sent.
     */
    open fun reportBidPrice(price: String, contentMap: Map<*, *>? = null, requestId: String? = null) {
        if (isBidding) {
            reportBid(0, "", price, contentMap, requestId)
        } else {
            reportBid(
                adInfo.platformConfig!!.platformId, adInfo.platformAdId
                        ?: "", price, contentMap, requestId
            )
        }
    }

    /**
     * Passes its arguments straight to the tracker together with this instance's id, slot and
     * model; it changes no state and notifies no callbacks.
     */
    fun reportPlatformError(
        platformId: Int, platformAdId: String, price: Int, code0: Int,
        code1: Int,
        fullMessage: String
    ) {
        DeviceUtils.clusterConfig?.trackListener?.onAdError(
            instanceId, adInfo.slotId, adInfo.modelId
                ?: 0, platformId, platformAdId, price, code0, code1, fullMessage
        )
    }

    /**
     * Tells every show callback about the click, then tracks it; the price is cut to a whole
     * number, with null giving 0.
     */
    open fun onPlatformClick(
        platformId: Int?, platformAdId: String?, price: String?,
        requestId: String? = null
    ) {
        val logger = AdLogging.AdLogger.logger(Messages.getString("", ""))
        val builder = StringBuilder()
        builder.append(Messages.getString("", ""))
        builder.append(this)
        builder.append(Messages.getString("", ""))
        StringBuilders.appendInt(builder, state, "", "")
        logger.info(builder.append(instanceId).toString())
        for (callback in showCallbacks) {
            callback.onAdClickThrough()
        }
        // On the bidding path platformId must be non-null, because the !! there throws before
        // anything is tracked.
        if (isBidding) {
            DeviceUtils.clusterConfig?.trackListener?.onAdClickThrough(
                instanceId, adInfo.slotId, adInfo.modelId ?: 0,
                platformId!!, platformAdId ?: "", adInfo.platformConfig!!
                    .platformId, adInfo.platformAdId ?: "",
                price?.toDouble()?.toInt() ?: 0, 0L, requestId ?: ""
            )
        } else {
            DeviceUtils.clusterConfig?.trackListener?.onAdClickThrough(
                instanceId, adInfo.slotId, adInfo.modelId
                    ?: 0, adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "", 0, "", price?.toDouble()?.toInt()
                    ?: 0, 0L, requestId ?: ""
            )
        }
    }

    /**
     * Uses the configured platform id and ad id, with the price taken from a string lookup.
     */
    fun clickDefault(requestId: String? = null) {
        onPlatformClick(adInfo.platformConfig?.platformId, adInfo.platformAdId, Messages.getString("", ""), requestId)
    }

    fun clickWithPrice(price: String, requestId: String? = null) {
        onPlatformClick(adInfo.platformConfig?.platformId, adInfo.platformAdId, price, requestId)
    }

    /**
     * Unregisters the lifecycle tracker, logs the time since exposure, and then passes this
     * instance's ids, price, the tracker's startTime and the request id to every show callback
     * before tracking the close.
     */
    fun reportClosed() {
        val curTime = SystemClock.elapsedRealtime()
        if (DeviceUtils.context is Application) {
            (DeviceUtils.context as? Application)!!.unregisterActivityLifecycleCallbacks(
                lifecycleCallback
            )
        }
        val logger = AdLogging.AdLogger.logger(Messages.getString("", ""))
        val builder = StringBuilder()
        builder.append(Messages.getString("", ""))
        builder.append(this)
        builder.append(Messages.getString("", ""))
        builder.append(curTime - responseTime)
        builder.append(Messages.getString("", ""))
        StringBuilders.appendInt(builder, state, "", "")
        logger.info(builder.append(instanceId).toString())
        for (callback in showCallbacks) {
            callback.onAdCloseReported(
                instanceId, adInfo.slotId, platformId,
                platformAdId, price.toLong(), lifecycleCallback.startTime, requestId
                    ?: "",
            )
        }
        if (isBidding) {
            DeviceUtils.clusterConfig?.trackListener?.onAdClose(
                instanceId, adInfo.slotId, adInfo.modelId ?: 0,
                0, "", adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "", 0, 0L, requestId ?: ""
            )
        } else {
            DeviceUtils.clusterConfig?.trackListener?.onAdClose(
                instanceId, adInfo.slotId,
                adInfo.modelId ?: 0, adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "", 0, "", 0, 0L, requestId ?: ""
            )
        }
    }

    /**
     * Marks the ad as exposed: it adopts any reported platform id and non-empty ad id, sets state
     * 4 and responseTime, notifies the show callbacks, then tracks the show with the time elapsed
     * since load.
     */
    fun onPlatformExposure(
        platformId: Int?, platformAdId: String?, price: String?,
        requestId: String? = null
    ) {
        platformId?.let { this.platformId = it }
        if (platformAdId != null && platformAdId.isNotEmpty()) this.platformAdId = platformAdId
        state = 4
        responseTime = SystemClock.elapsedRealtime()
        val logger = AdLogging.AdLogger.logger(Messages.getString("", ""))
        val builder = StringBuilder()
        builder.append(Messages.getString("", ""))
        builder.append(this)
        builder.append(Messages.getString("", ""))
        StringBuilders.appendInt(builder, adInfo.slotId, "", "")
        logger.info(
            builder.append(responseTime - loadTime)
                .append(Messages.getString("", "")).append(platformId)
                .append(Messages.getString("", "")).append(platformAdId)
                .append(Messages.getString("", "")).append(price)
                .append(Messages.getString("", "")).append(instanceId).toString()
        )
        for (callback in showCallbacks) {
            callback.onAdExposure()
        }
        // Only the three full-screen ad types are tracked by lifecycleCallback in show, so only
        // they send its startTime; the others send 0.
        val timeSpent: Long
        timeSpent = when (adInfo.modelId) {
            AdType.AD_TYPE_INTERSTITIAL, AdType.AD_TYPE_REWARDED, AdType.AD_TYPE_SPLASH -> lifecycleCallback.startTime
            else -> 0
        }
        // Overwrites any bid price; a null price resets it to 0, and a non-numeric string throws
        // after the callbacks above have already fired.
        this.price = price?.toDouble()?.toInt() ?: 0
        this.requestId = requestId
        // The bidding path requires a non-null platformId because of the !! on it, while the other
        // path sends the configured id or 0.
        if (isBidding) {
            DeviceUtils.clusterConfig?.trackListener?.onAdShow(
                instanceId, adInfo.slotId, adInfo.modelId ?: 0,
                platformId!!, platformAdId ?: "", adInfo.platformConfig!!
                    .platformId, adInfo.platformAdId ?: "", this.price,
                1, responseTime - loadTime, timeSpent,
                lifecycleCallback.activity, requestId ?: ""
            )
        } else {
            DeviceUtils.clusterConfig?.trackListener?.onAdShow(
                instanceId,
                adInfo.slotId,
                adInfo.modelId ?: 0,
                adInfo.platformConfig?.platformId ?: 0,
                adInfo.platformAdId ?: "",
                0,
                "",
                this.price, 1,
                responseTime - loadTime, timeSpent, lifecycleCallback.activity, requestId ?: ""
            )
        }
    }

    fun exposureDefault(requestId: String? = null) {
        onPlatformExposure(adInfo.platformConfig?.platformId, adInfo.platformAdId, Messages.getString("", ""), requestId)
    }

    fun exposureWithPrice(price: String, requestId: String? = null) {
        onPlatformExposure(adInfo.platformConfig?.platformId, adInfo.platformAdId, price, requestId)
    }

    /**
     * Sets state 5, tells every show callback that the show failed, and tracks a show with the
     * render-failure status and zero price and time spent.
     */
    fun failRender(adError: AdError) {
        state = 5
        AdLogging.AdLogger.logger(Messages.getString("", ""))
            .info(
                Messages.getString("", "") + (hashCode()) + Messages.getString(
                    "", ""
                )
                        + (SystemClock.elapsedRealtime() - loadTime) + Messages.getString("", "") + adError + Messages.getString(
                    "", ""
                )
                        + instanceId
            )
        for (showCallback in showCallbacks) {
            showCallback.onAdShowFailed(adError)
        }
        if (isBidding) {
            DeviceUtils.clusterConfig?.trackListener?.onAdShow(
                instanceId, adInfo.slotId, adInfo.modelId
                    ?: 0, 0, "", adInfo.platformConfig!!.platformId,
                adInfo.platformAdId
                    ?: "", 0, AdStatusCodes.AD_RENDER_FAILURE.status, responseTime - loadTime, 0L, null,
                ""
            )
        } else {
            DeviceUtils.clusterConfig?.trackListener?.onAdShow(
                instanceId, adInfo.slotId, adInfo.modelId ?: 0,
                adInfo.platformConfig!!.platformId, adInfo.platformAdId
                    ?: "", 0, "", 0, AdStatusCodes.AD_RENDER_FAILURE.status,
                responseTime - loadTime, 0L, null, ""
            )
        }
    }

    fun failRenderCode(errorCode: Int?, errorMessage: String?) {
        failRender(AdError(errorCode ?: 0, errorMessage))
    }

    /**
     * Writes the state directly, with no logging, callbacks or tracking.
     */
    fun setState(state: Int) {
        this.state = state
    }

    /**
     * Subclasses overriding destroy must call super, so the show callbacks are dropped and the
     * lifecycle tracker is unregistered.
     */
    @CallSuper
    override fun destroy() {
        state = 6
        showCallbacks.clear()
        AdLogging.AdLogger.logger(Messages.getString("", ""))
            .info(Messages.getString("", "") + this + Messages.getString("", "")
                    + instanceId)
        if (DeviceUtils.context is Application) {
            (DeviceUtils.context as Application).unregisterActivityLifecycleCallbacks(
                lifecycleCallback
            )
        }
    }

    /**
     * Reacts to ON_DESTROY of an observed lifecycle: a reusable flyweight, or one not in state 3,
     * is destroyed. One still in state 3, with show called but no exposure or failure reported
     * yet, drops back to state 2 and is kept.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onActivityDestroy() {
        if (state != 3 || this is ReusableAdFlyweight) {
            destroy()
        } else {
            state = 2
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onActivityResume() = Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onActivityStart() = Unit

    /**
     * Runs after the property initializers above it; the lazy members are only built when first
     * used.
     */
    init {
        createTime = SystemClock.elapsedRealtime()
        instanceId = UUID.randomUUID().toString()
        loadListeners = LinkedHashSet()
        showCallbacks = LinkedHashSet()
        // Throws at construction when platformConfig is null.
        platformId = adInfo.platformConfig!!.platformId
        platformAdId = adInfo.platformAdId ?: ""
    }
}
