/*
 * Shared setup for the platform slot tests. Building a SlotRig resets AdSdk's init flag,
 * AdCacheManager and SlotManager's cached state, then initialises AdSdk with a recording tracker
 * and an ActivityGetter for its own activity. It registers the workshop under platformId and
 * writes a strategy with one SlotStrategy per slot pair. request blocks while pumping the looper
 * until the slot answers. show puts the ad into the activity's container, and the outcome is read
 * from heard (listener events in order) and tracked (tracker lines).
 */
package ads.platforms

import ad.cache.AdEventListener
import ad.cache.AdCacheManager
import ad.cache.AdFlyweight
import ad.cache.AdWorkshop
import ad.strategy.AdConfig
import ad.strategy.AdStrategy
import ad.strategy.SlotStrategy
import ad.strategy.ParallelConfig
import ad.error.AdError
import ads.cache.SlotManager
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import app.context.ActivityGetter
import app.context.AdPlatformManager
import app.context.AdSdk
import app.context.ClusterConfig
import app.context.TrackListener
import com.bytedance.sdk.openadsdk.standin.PlaceholderView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Test helper: starts the ad layer as the app does (AdSdk.init with a tracker, the platform's
 * workshop registered under its id, a parsed strategy; no ad cached by an earlier test), requests slots through AdSlotManager and
 * shows the loaded ad into a container of a Robolectric activity.
 */
class SlotRig(platformId: Int, appId: String, workshop: AdWorkshop, vararg slots: Pair<Int, AdConfig>,
              builder: ClusterConfig.Builder = ClusterConfig.Builder()) {
    /**
     * Lines read "kind slotId" with extras: show adds its result ("show 1 1"), error gives
     * platform and both codes, bid gives only the slot.
     */
    val tracked = mutableListOf<String>()
    val heard = mutableListOf<String>()
    /**
     * Created before AdSdk.init so the ActivityGetter below can hand out this same activity.
     */
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val container = FrameLayout(activity).also { activity.setContentView(it) }

    /** The show listener: it hears the click, the exposure, a failed show and the close. */
    val showListener = object : AdEventListener {
        override fun onAdClickThrough() { heard += "click" }
        override fun onAdExposure() { heard += "exposure" }
        override fun onAdShowFailed(adError: AdError) { heard += "failed" }
        override fun onAdCloseReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) { heard += "close" }
    }

    private val tracker = object : TrackListener {
        override fun onActivityStart(slotId: Int, modelId: Int, showActivity: Activity?) {}
        override fun onAdShow(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, activityTime: Long, showActivity: Activity?, requestId: String) { tracked += "show $slotId $result" }
        override fun onAdClickThrough(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String) { tracked += "click $slotId" }
        override fun onAdResult(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, contentMap: Map<*, *>?, requestId: String) { tracked += "result $slotId $result" }
        override fun onAdBid(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int) { tracked += "bid $slotId" }
        override fun onAdClose(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String) { tracked += "close $slotId" }
        override fun onAdComplete(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long) {}
        override fun onAdError(uuid: String, slotId: Int, modelId: Int, platformId: Int, platformAdId: String, price: Int, code0: Int, code1: Int, fullMessage: String) { tracked += "error $platformId $code0 $code1" }
    }

    init {
        // Resets AdSdk's init flag through reflection, so every rig runs AdSdk.init again.
        AdSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(AdSdk, false)
        // Drops ads cached by an earlier test so a request cannot be answered from them.
        AdCacheManager.instance.cleanupAll()
        SlotManager::class.java.getDeclaredField("cachedState").apply { isAccessible = true }.set(SlotManager.instance, null)
        // The caller's builder keeps its own settings; the tracker and the activity getter are
        // added on top.
        AdSdk.init(RuntimeEnvironment.getApplication(), builder.withTrackListener(tracker).withActivityGetter(object : ActivityGetter {
            override fun getCurrentActivity(): Activity = activity
        }).build())
        AdSdk.addAdWorkshop(platformId, workshop)
        // The app id is keyed by platformId. Each (slotId, AdConfig) pair becomes a SlotStrategy
        // whose ParallelConfig holds only that AdConfig.
        val strategy = AdStrategy(mapOf(platformId to appId), emptyList(),
            slots.map { (id, ad) -> SlotStrategy(id, "", 1, 0, null, ParallelConfig(1, 0, mutableListOf(ad)), null) })
        AdPlatformManager::class.java.getDeclaredField("strategyConfig").apply { isAccessible = true }
            .set(AdPlatformManager.getInstance(), strategy)
    }

    /**
     * Advances the main looper by 200 ms of Robolectric time, running whatever becomes due in that
     * span.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** Requests the slot and waits for the answer: the loaded ad, or null after onLoadFailed. */
    fun request(slotId: Int): AdFlyweight? {
        var loaded: AdFlyweight? = null
        var failed = false
        // Asks with width 320 and height 0.
        AdSlotManager.instance.requestAd(slotId, 320, 0, object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: AdFlyweight) { loaded = adFlyweight }
            override fun onLoadFailed() { failed = true }
        })
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s of wall time; a timeout also returns null, just like onLoadFailed.
        while (loaded == null && !failed && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(5)
        }
        return loaded
    }

    fun show(ad: AdFlyweight) {
        ad.show(activity, container, showListener)
        // Idled after show so callbacks posted during the show, such as exposure, land in heard
        // before the caller checks.
        idle()
    }
}

/** The CSJ stand-in's placeholder ad views anywhere under this view group, depth first. */
fun ViewGroup.placeholderAds(): List<PlaceholderView> = (0 until childCount).flatMap {
    // Walks children in index order: a PlaceholderView is taken without looking inside it, other
    // view groups are searched recursively, and other views add nothing.
    when (val child = getChildAt(it)) {
        is PlaceholderView -> listOf(child)
        is ViewGroup -> child.placeholderAds()
        else -> emptyList()
    }
}
