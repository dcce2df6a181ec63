package app.ads

import ad.cache.AdCacheCleaner
import ad.cache.AdCacheManager
import ad.cache.AdFlyweight
import ad.cache.AdFlyweightCallback
import ad.cache.AdRequest
import ad.cache.BaseAdFlyweight
import ad.config.PlatformRegistry
import ad.config3.AdConfig
import ad.config3.AdConfig2
import ads.cache.SlotLoadCallback
import ads.cache.SlotManager
import app.context.DeviceUtils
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

class AdSlotManager {

    fun requestAd(
        slotId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0,
        adFallOutCallback: AdLoadCallback? = null,
        coroutineScope: CoroutineScope = GlobalScope,
    ) {
        AdLogger.getLogger(Messages.decrypt("", "")).info(Messages.decrypt("", "") + slotId)

        SlotManager.getInstance().loadSlot(object : SlotLoadCallback {
            override fun onLoaded(adReq: AdConfig2?) {
                if (slotId == 1010) {
                    adEventCallback?.onEvent(Messages.decrypt("", ""))
                }

                if (!DeviceUtils.config.adSwitch.isEnabled()) {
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

                val priceAdSlot = adReq.adSlots?.find { it?.slotId == slotId }
                val adDataList = priceAdSlot?.priceAd?.waterfall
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

                    val deferredList: List<Deferred<AdFlyweight?>> =
                        adDataList.map { adData ->
                            async {
                                loadAdSuspend(slotId, adWidth, adHeight, adData)
                            }
                        }

                    val awaitedList = deferredList.map { it.await() }

                    val loadedAds = awaitedList.filterIsInstance<BaseAdFlyweight>()

                    loadedAds.forEach { adFlyweight ->
                        AdLogger.getLogger(Messages.decrypt("", "")).debug(Messages.decrypt("", "") + slotId + Messages.decrypt("", "") + adFlyweight.adInfoRef.price + Messages.decrypt("", "") + adFlyweight.price)
                    }

                    // The highest-priced ad wins; on a tie the first one is kept.
                    val adFlyweight =
                        loadedAds.maxByOrNull { it.price }
                    if (adFlyweight != null) {
                        AdLogger.getLogger(Messages.decrypt("", "")).debug(Messages.decrypt("", "") + adFlyweight.adInfoRef.platformId + Messages.decrypt("", "") + adFlyweight.adInfoRef.price + Messages.decrypt("", "") + adFlyweight.price)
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

    fun setAdEventCallback(adEventCallback: AdEventListener) {
        this.adEventCallback = adEventCallback
    }

    fun getAdIdForSlot(slotId: Int): Int? {
        return getAdIdForSlot(slotId, 0, 0)
    }

    fun getAdIdForSlot(slotId: Int, adWidth: Int, adHeight: Int): Int? {
        val slot = SlotManager.getInstance().findSlot(slotId)
        val adConfigs = mutableListOf<AdConfig?>()
        slot?.biddingAd?.configs?.let { adConfigs.addAll(it) }
        slot?.priceAd?.waterfall?.let { adConfigs.addAll(it) }
        slot?.waterfallAd?.waterfall?.let { adConfigs.addAll(it) }
        
        return if (adConfigs.isNotEmpty()) {
            val model = adConfigs.first()
            AdCacheManager.getInstance().getStatusCode(model?.adKey, adWidth, adHeight)
        } else {
            null
        }
    }

    fun isAdAvailable(slotId: Int): Boolean {
        return isAdAvailable(slotId, 0, 0)
    }

    fun isAdAvailable(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val slot = SlotManager.getInstance().findSlot(slotId)
        val adConfigs = mutableListOf<AdConfig?>()
        slot?.biddingAd?.configs?.let { adConfigs.addAll(it) }
        slot?.priceAd?.waterfall?.let { adConfigs.addAll(it) }
        slot?.waterfallAd?.waterfall?.let { adConfigs.addAll(it) }

        return if (adConfigs.isNotEmpty()) {
            val model = adConfigs.first()
            AdCacheManager.getInstance().isLoading(model?.adKey, adWidth, adHeight)
        } else {
            false
        }
    }

    fun showAd(slotId: Int): Boolean {
        return showAd(slotId, 0, 0)
    }

    fun showAd(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val slot = SlotManager.getInstance().findSlot(slotId)
        val adConfigs = mutableListOf<AdConfig?>()
        slot?.biddingAd?.configs?.let { adConfigs.addAll(it) }
        slot?.priceAd?.waterfall?.let { adConfigs.addAll(it) }
        slot?.waterfallAd?.waterfall?.let { adConfigs.addAll(it) }
        
        return if (adConfigs.isNotEmpty()) {
            val model = adConfigs.first()
            AdCacheManager.getInstance().isReady(model?.adKey, adWidth, adHeight)
        } else {
            false
        }
    }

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
            val platform = PlatformRegistry.getPlatform(adData.platformId)
            val adRequest = AdRequest(slotId, platform, adData.adKey, adData.model)
            AdCacheManager.getInstance().requestAd(adRequest, adFlyweightCallback, adWidth, adHeight)
        }
    }

    fun refreshAdSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) {
        AdLogger.getLogger(Messages.decrypt("", "")).info(Messages.decrypt("", "") + slotId)
        requestAd(slotId, adWidth, adHeight)
    }

    private suspend fun loadAdSuspend(slotId: Int, adWidth: Int, adHeight: Int, adData: AdConfig?): AdFlyweight? {
        return suspendCoroutine { continuation ->

            if (slotId == 1010) {
                adEventCallback?.onEvent(Messages.decrypt("", ""))
            }
            AdLogger.getLogger(Messages.decrypt("", "")).debug(Messages.decrypt("", "") + slotId + Messages.decrypt("", "") + adData)
            val platform = PlatformRegistry.getPlatform(adData?.platformId)
            val adRequest2 = AdRequest(slotId, platform, adData?.adKey, adData?.model)
            val adFlyweightCallback = object : AdFlyweightCallback {
                override fun onResult(adFlyweight: AdFlyweight?) {
                    val msg = if (adFlyweight is BaseAdFlyweight) {
                        Messages.decrypt("", "") + slotId + Messages.decrypt("", "") + adData?.model + Messages.decrypt("", "") + adFlyweight.price
                    } else {
                        Messages.decrypt("", "") + slotId + Messages.decrypt("", "") + adData?.model
                    }
                    AdLogger.getLogger(Messages.decrypt("", "")).debug(msg)
                    continuation.resume(adFlyweight)
                }
            }
            AdCacheManager.getInstance().requestAd(adRequest2, adFlyweightCallback, adWidth, adHeight)
        }
    }

    fun releaseAll() {
        AdCacheCleaner.cleanupAll()
    }

    companion object {

        @JvmStatic
        val instance: AdSlotManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdSlotManager()
        }
    }
}
