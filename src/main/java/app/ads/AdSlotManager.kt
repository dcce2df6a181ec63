/*
 * AdSlotManager turns a slot id into ad loads by combining the SlotManager strategy with
 * AdCacheManager requests. requestAd waits for the strategy and takes the matching slot's priceAD
 * waterfall. It then starts one coroutine per entry, each of which bridges the cache callback into
 * a suspend result through loadAdSuspend. The highest-priced BaseAdFlyweight is handed to the
 * AdLoadCallback. getPriceForSlot, isAdLoading and showAd share one lookup that concatenates the
 * bidding, price and bottom waterfalls in that order and queries the cache only for the first
 * entry. adEventCallback is the only state kept here, and it is read during loads of slot 1010.
 */
package app.ads

import ad.cache.AdCacheManager
import ad.cache.AdFlyweight
import ad.cache.AdFlyweightCallback
import ad.cache.AdRequest
import ad.cache.BaseAdFlyweight
import ad.config.PlatformRegistry
import ad.strategy.AdConfig
import ad.strategy.AdStrategy
import ads.cache.StrategyCallback as SlotLoadCallback
import ads.cache.SlotManager
import app.envcheck.EnvChecker
import app.strings.StringLookup as Messages
import logging.AdLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The only field is adEventCallback; cached ads and slot data are owned by the AdCacheManager and
 * SlotManager singletons.
 */
class AdSlotManager {

    /**
     * Nothing is returned; each path through onLoaded ends in one onAdLoaded or onLoadFailed call
     * launched on Dispatchers.Main, so passing no callback drops the result.
     */
    fun requestAd(
        slotId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0,
        adFallOutCallback: AdLoadCallback? = null,
        coroutineScope: CoroutineScope = GlobalScope,
    ) {
        AdLogger.getLogger(Messages.decrypt("", "")).info(Messages.decrypt("", "") + slotId)

        SlotManager.instance.loadSlot(object : SlotLoadCallback {
            override fun onLoaded(adReq: AdStrategy?) {
                if (slotId == 1010) {
                    adEventCallback?.onEvent(Messages.decrypt("", ""))
                }

                // The environment check runs only after the strategy arrives, so a failing check
                // still waits for loadSlot.
                if (!EnvChecker.isEnvOk()) {
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onLoadFailed()
                    }
                    return
                }

                if (adReq == null) {
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onLoadFailed()
                    }
                    return
                }

                // Only the priceAD waterfall of the first adList entry whose slotId matches is
                // loaded here; bidding and bottom waterfalls are not used by this path.
                val priceAdSlot = adReq.adList?.find { it?.slotId == slotId }
                val adDataList = priceAdSlot?.priceAD?.waterfall
                // A missing slot, a missing priceAD and an empty waterfall all end in
                // onLoadFailed.
                if (adDataList.isNullOrEmpty()) {
                    AdLogger.getLogger(Messages.decrypt("", ""))
                        .warn(slotId.toString() + Messages.decrypt("", ""))
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onLoadFailed()
                    }
                    return
                }

                if (slotId == 1010) {
                    adEventCallback?.onEvent(Messages.decrypt("", ""))
                }
                coroutineScope.launch(Dispatchers.Main) {
                    if (slotId == 1010) {
                        adEventCallback?.onEvent(Messages.decrypt("", ""))
                    }

                    // Each async child suspends until its cache callback fires, so the loads for
                    // all entries overlap instead of running one after another.
                    val deferredList: List<Deferred<AdFlyweight?>> =
                        adDataList.map { adData ->
                            async {
                                loadAdSuspend(slotId, adWidth, adHeight, adData)
                            }
                        }

                    // The winner is chosen only after every entry has called back.
                    val awaitedList = deferredList.map { it.await() }

                    // Null results and any AdFlyweight that is not a BaseAdFlyweight drop out
                    // here, since getAdPrice and adInfo are read from BaseAdFlyweight.
                    val loadedAds = awaitedList.filterIsInstance<BaseAdFlyweight>()

                    loadedAds.forEach { adFlyweight ->
                        AdLogger.getLogger(Messages.decrypt("", "")).debug(Messages.decrypt("", "") + slotId + Messages.decrypt("", "") + adFlyweight.adInfo.platformAdId + Messages.decrypt("", "") + adFlyweight.getAdPrice())
                    }

                    // The highest-priced ad wins; on a tie the first one is kept.
                    val adFlyweight =
                        loadedAds.maxByOrNull { it.getAdPrice() }
                    // Example: three entries answering null, 8 and 8 give the second entry; if
                    // none survives the filter, the request fails.
                    if (adFlyweight != null) {
                        AdLogger.getLogger(Messages.decrypt("", "")).debug(Messages.decrypt("", "") + adFlyweight.adInfo.platformConfig?.platformId + Messages.decrypt("", "") + adFlyweight.adInfo.platformAdId + Messages.decrypt("", "") + adFlyweight.getAdPrice())
                        adFallOutCallback?.onAdLoaded(adFlyweight)
                    } else {
                        adFallOutCallback?.onLoadFailed()
                    }
                }
            }
        })
    }

    // The JVM setter gets its own name so it doesn't clash with setAdEventCallback below.
    @set:JvmName("updateAdEventCallback")
    var adEventCallback: AdEventListener? = null

    /**
     * Takes only a non-null listener; the property setter, named updateAdEventCallback on the JVM,
     * also accepts null.
     */
    fun setAdEventCallback(adEventCallback: AdEventListener) {
        this.adEventCallback = adEventCallback
    }

    /**
     * Size 0 by 0 is passed to the cache key, matching the requestAd defaults.
     */
    fun getPriceForSlot(slotId: Int): Int? {
        return getPriceForSlot(slotId, 0, 0)
    }

    /**
     * Example: bidding [A, B] and price [C] query A's cached price; with no bidding waterfall the
     * first price entry is used; no slot or only empty waterfalls give null.
     */
    fun getPriceForSlot(slotId: Int, adWidth: Int, adHeight: Int): Int? {
        val slot = SlotManager.instance.findSlot(slotId)
        val adConfigs = mutableListOf<AdConfig?>()
        slot?.biddingAD?.waterfall?.let { adConfigs.addAll(it) }
        slot?.priceAD?.waterfall?.let { adConfigs.addAll(it) }
        slot?.bottomAD?.waterfall?.let { adConfigs.addAll(it) }
        
        return if (adConfigs.isNotEmpty()) {
            val model = adConfigs.first()
            AdCacheManager.instance.getCachedPrice(model?.adId, adWidth, adHeight)
        } else {
            null
        }
    }

    fun isAdLoading(slotId: Int): Boolean {
        return isAdLoading(slotId, 0, 0)
    }

    /**
     * Same first-entry lookup as getPriceForSlot, answering with the cache's loading flag.
     */
    fun isAdLoading(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val slot = SlotManager.instance.findSlot(slotId)
        val adConfigs = mutableListOf<AdConfig?>()
        slot?.biddingAD?.waterfall?.let { adConfigs.addAll(it) }
        slot?.priceAD?.waterfall?.let { adConfigs.addAll(it) }
        slot?.bottomAD?.waterfall?.let { adConfigs.addAll(it) }

        return if (adConfigs.isNotEmpty()) {
            val model = adConfigs.first()
            AdCacheManager.instance.isLoading(model?.adId, adWidth, adHeight)
        } else {
            false
        }
    }

    fun showAd(slotId: Int): Boolean {
        return showAd(slotId, 0, 0)
    }

    /**
     * Nothing is displayed here; the result is the cache's ready flag for the first entry of the
     * combined waterfalls.
     */
    fun showAd(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val slot = SlotManager.instance.findSlot(slotId)
        val adConfigs = mutableListOf<AdConfig?>()
        slot?.biddingAD?.waterfall?.let { adConfigs.addAll(it) }
        slot?.priceAD?.waterfall?.let { adConfigs.addAll(it) }
        slot?.bottomAD?.waterfall?.let { adConfigs.addAll(it) }
        
        return if (adConfigs.isNotEmpty()) {
            val model = adConfigs.first()
            AdCacheManager.instance.isReady(model?.adId, adWidth, adHeight)
        } else {
            false
        }
    }

    /**
     * All entries are requested at once without waiting; the collector is sized to the entry count
     * so it can tell when every response has arrived.
     */
    fun requestParallelAds(
        slotId: Int,
        adReqKey: Int,
        adDataList: List<AdConfig>,
        parallelAdFlyweightCallback: AdFlyweightCallback,
        adWidth: Int,
        adHeight: Int,
    ) {
        val adFlyweightCallback = AdResultCollector(parallelAdFlyweightCallback, adDataList.size)

        for (adData in adDataList) {
            // The platform is resolved per entry, so entries of one slot may go to different
            // platforms.
            val platform = PlatformRegistry.platformById(adData.platformId)
            val adRequest = AdRequest(slotId, platform, adData.adId, adData.model)
            AdCacheManager.instance.requestAd(adRequest, adFlyweightCallback, adWidth, adHeight)
        }
    }

    /**
     * Calls requestAd with no load callback and GlobalScope, so the winning ad is not handed to
     * any caller from here.
     */
    fun refreshAdSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) {
        AdLogger.getLogger(Messages.decrypt("", "")).info(Messages.decrypt("", "") + slotId)
        requestAd(slotId, adWidth, adHeight)
    }

    /**
     * A null adData still builds a request, with null platform id, ad id and model.
     */
    private suspend fun loadAdSuspend(slotId: Int, adWidth: Int, adHeight: Int, adData: AdConfig?): AdFlyweight? {
        return suspendCoroutine { continuation ->

            if (slotId == 1010) {
                adEventCallback?.onEvent(Messages.decrypt("", ""))
            }
            AdLogger.getLogger(Messages.decrypt("", "")).debug(Messages.decrypt("", "") + slotId + Messages.decrypt("", "") + adData)
            val platform = PlatformRegistry.platformById(adData?.platformId)
            val adRequest = AdRequest(slotId, platform, adData?.adId, adData?.model)
            val adFlyweightCallback = object : AdFlyweightCallback {
                override fun onResult(adFlyweight: AdFlyweight?) {
                    val msg = if (adFlyweight is BaseAdFlyweight) {
                        Messages.decrypt("", "") + slotId + Messages.decrypt("", "") + adData?.model + Messages.decrypt("", "") + adFlyweight.getAdPrice()
                    } else {
                        Messages.decrypt("", "") + slotId + Messages.decrypt("", "") + adData?.model
                    }
                    AdLogger.getLogger(Messages.decrypt("", "")).debug(msg)
                    // Resumes the awaiting async child with the flyweight, which may be null.
                    continuation.resume(adFlyweight)
                }
            }
            // The request is made inside the suspendCoroutine block, so the callback may resume
            // the coroutine either before or after the block returns.
            AdCacheManager.instance.requestAd(adRequest, adFlyweightCallback, adWidth, adHeight)
        }
    }

    /**
     * Clears the cache only; adEventCallback stays set.
     */
    fun releaseAll() {
        AdCacheManager.instance.cleanupAll()
    }

    companion object {

        @JvmStatic
        val instance: AdSlotManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdSlotManager()
        }
    }
}
