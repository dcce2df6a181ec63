/*
 * Passes the ad SDK's per-source callbacks for one ad slot on to the base flyweight's reporting.
 * Load and bidding failures go to reportAdError, and attempts bump a counter. Bid, click and
 * exposure events are each turned into a source code, a placement and a scaled eCPM before they
 * reach the base class. adType is shared state: handleAdSourceResponse sets it, and every later
 * getSourceCode call reads it, so events before a response use its starting value of 0.
 */
package ads.topon.interstitial

import ad.cache.AdInfo
import ad.cache.BaseAdFlyweight
import ad.config.PlatformRegistry
import app.context.AdPlatformManager
import app.context.DeviceUtils
import app.strings.StringLookup
import logging.AdLogger
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

abstract class AdSourceReporter(adInfo: AdInfo) : BaseAdFlyweight(adInfo) {

    var adType: Int? = 0

    /**
     * For these firm ids, click and exposure read the real network from extInfoMap instead of
     * using networkPlacementId.
     */
    val specialNetworkFirmIds: List<Int> = listOf(101483, 101603)

    /**
     * Only the failure and attempt callbacks do work; the filled and bidding-attempt callbacks are
     * empty.
     */
    var sourceStatusListener: ATAdSourceStatusListener = object : ATAdSourceStatusListener {
        override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {}

        override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
            reportAdError(adInfo, adError, false)
        }

        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {}

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {}

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
            reportAdError(adInfo, adError, true)
        }

        override fun onAdSourceAttempt(adInfo: ATAdInfo) {
            val sourceCode = AdSourceHelper.getSourceCode(adInfo, adType)
            // This counts the same two source codes that reportAdError accepts.
            if (sourceCode == 1 || sourceCode == 1001) {
                AdCounter.increment()
            }
        }
    }

    fun reportAdError(adInfo: ATAdInfo, adError: AdError, bidding: Boolean) {
        val sourceCode = AdSourceHelper.getSourceCode(adInfo, adType)
        // Other source codes return here, so they are neither reported nor checked against the
        // filter list.
        if (sourceCode != 1 && sourceCode != 1001) return

        val platform = adInfo.networkPlacementId ?: ""
        // getEcpmScaled gives 0 or a Double; toInt truncates, so 2.5 becomes 25000.
        val ecpm = getEcpmScaled(adInfo).toInt()
        var requestCode = 0
        var adSourceCode = 0

        val regex = Regex(StringLookup.lookup("", ""))
        // 解析完整错误信息中的键值对
        val matchResults = regex.findAll(adError.fullErrorInfo)
        // Group 1 is the key and group 2 the value. A repeated key keeps its last value that
        // parses, and a value that fails to parse leaves 0.
        for (match in matchResults) {
            val key = match.groupValues[1]
            val value = match.groupValues[2].trim()
            if (key == StringLookup.lookup("", "")) {
                try { requestCode = value.toInt() } catch (_: Exception) {}
            }
            if (key == StringLookup.lookup("", "")) {
                try {
                    // Only the first group of the inner pattern becomes adSourceCode; any parse
                    // failure leaves the earlier value.
                    val matchInner = Regex(StringLookup.lookup("", "")).matchEntire(value)
                    if (matchInner != null) {
                        adSourceCode = matchInner.groupValues[1].trim().toInt()
                    }
                } catch (_: Exception) {}
            }
        }

        // Bidding failures are always reported, with zero codes. Load failures are reported only
        // when at least one code was parsed.
        if (bidding) {
            reportPlatformError(sourceCode, platform, ecpm, 0, 0, StringLookup.lookup("", "") + adError.fullErrorInfo)
            AdLogger.tag(StringLookup.lookup("", "")).d(StringLookup.lookup("", "") + this.adInfo.slotId + StringLookup.lookup("", "") + sourceCode + StringLookup.lookup("", "") + platform + StringLookup.lookup("", "") + adError.fullErrorInfo)
        } else {
            if (requestCode != 0 || adSourceCode != 0) {
                reportPlatformError(sourceCode, platform, ecpm, requestCode, adSourceCode, adError.fullErrorInfo)
                AdLogger.tag(StringLookup.lookup("", "")).d(StringLookup.lookup("", "") + this.adInfo.slotId + StringLookup.lookup("", "") + sourceCode + StringLookup.lookup("", "") + platform + StringLookup.lookup("", "") + requestCode + StringLookup.lookup("", "") + adSourceCode + StringLookup.lookup("", "") + adError.fullErrorInfo)
            }
        }

        // 如果错误码在筛选列表中, 把平台加入 TopOn 过滤列表
        val filterList = DeviceUtils.clusterConfig?.filterList
        // Entries are matched as "requestCode,adSourceCode", so codes 3 and 0 look up "3,0". This
        // also runs for bidding failures, using whatever codes were parsed.
        if (filterList?.contains("$requestCode,$adSourceCode") == true) {
            AdLogger.tag(StringLookup.lookup("", "")).i(
                StringLookup.lookup("", "") + this.adInfo.slotId +
                    StringLookup.lookup("", "") + requestCode +
                    StringLookup.lookup("", "") + adSourceCode +
                    StringLookup.lookup("", "") + platform +
                    StringLookup.lookup("", "")
            )
            val filterFirmIds = mutableListOf<String>()
            val adConfig = AdPlatformManager.getInstance().getConfig()
            if (adConfig != null && adConfig.adList != null) {
                // Gathers adId values from every slot in the config, not only this one;
                // listOfNotNull drops absent waterfalls.
                for (slotConfig in adConfig.adList) {
                    val innerList = listOfNotNull(
                        slotConfig?.biddingAD?.waterfall,
                        slotConfig?.priceAD?.waterfall,
                        slotConfig?.bottomAD?.waterfall
                    )
                        .flatten()
                        .filter { it?.platformId == 1002 }
                        .mapNotNull { it?.adId }
                    filterFirmIds.addAll(innerList)
                }
            }
            for (firmId in filterFirmIds) {
                // Each collected id gets the same two-entry list, and an id that appears twice is
                // set twice.
                ATSDK.setFilterNetworkFirmIdList(firmId, listOf(
                    StringLookup.lookup("", ""),
                    StringLookup.lookup("", "")
                ))
            }
        }
    }

    open fun handleAdSourceResponse(adInfo: ATAdInfo?, contentMap: Map<*, *>? = null, requestId: String?) {
        AdLogger.tag(StringLookup.lookup("", "")).v(StringLookup.lookup("", "") + contentMap)
        // adType is set before getSourceCode, so this bid and every later event use the new value.
        try { adType = contentMap?.get(StringLookup.lookup("", "")) as Int? } catch (_: Exception) {}
        val sourceCode = AdSourceHelper.getSourceCode(adInfo, adType)
        // The eCPM goes out as text, for example "0" or "25000.0".
        super.reportBid(sourceCode, adInfo?.networkPlacementId ?: "", getEcpmScaled(adInfo).toString(), contentMap, requestId)
    }

    fun reportPlatformClick(adInfo: ATAdInfo, requestId: String?) {
        // When the key is missing, toString yields the text "null", and that goes into
        // resolveNetworkCode like any other name.
        val sourceCode = if (specialNetworkFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null) {
            resolveNetworkCode(adInfo.extInfoMap.get(StringLookup.lookup("", "")).toString())
        } else {
            AdSourceHelper.getSourceCode(adInfo, adType)
        }
        // Same condition as the source code, so the platform and the code always come from the
        // same source.
        val platform = if (specialNetworkFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null) {
            adInfo.extInfoMap.get(StringLookup.lookup("", "")).toString()
        } else {
            adInfo.networkPlacementId
        }
        val ecpm = getEcpmScaled(adInfo).toString()
        this.onPlatformClick(sourceCode, platform, ecpm, requestId)
    }

    fun reportPlatformExposure(adInfo: ATAdInfo, requestId: String?) {
        val sourceCode = if (specialNetworkFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null) {
            resolveNetworkCode(adInfo.extInfoMap.get(StringLookup.lookup("", "")).toString())
        } else {
            AdSourceHelper.getSourceCode(adInfo, adType)
        }
        val platform = if (specialNetworkFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null) {
            adInfo.extInfoMap.get(StringLookup.lookup("", "")).toString()
        } else {
            adInfo.networkPlacementId
        }
        val ecpm = getEcpmScaled(adInfo).toString()
        super.onPlatformExposure(sourceCode, platform, ecpm, requestId)
    }

    // ecpm 不高于 1.1 时取 0, 否则放大 10000 倍
    fun getEcpmScaled(adInfo: ATAdInfo?): Number {
        val ecpm = adInfo?.ecpm ?: return 0
        // A value of 1.1 gives 0, and 2.5 gives 25000.0.
        return if (ecpm <= 1.1) 0 else ecpm * 10000
    }

    // 网络名反查平台 id
    fun resolveNetworkCode(networkName: String): Int {
        // A name matching none of the branches gives 0.
        val cfg = when (networkName) {
            StringLookup.lookup("", "") -> PlatformRegistry.platformById(1)
            StringLookup.lookup("", "") -> PlatformRegistry.platformById(7)
            StringLookup.lookup("", "") -> PlatformRegistry.platformById(5)
            StringLookup.lookup("", "") -> PlatformRegistry.platformById(2)
            StringLookup.lookup("", "") -> PlatformRegistry.platformById(3)
            StringLookup.lookup("", "") -> PlatformRegistry.platformById(6)
            else -> null
        }
        return cfg?.platformId ?: 0
    }

    /** Click of the ad source that shows. */
    fun reportClick(adInfo: ATAdInfo, requestId: String?) = reportPlatformClick(adInfo, requestId)

    /** Exposure of the ad source that shows. */
    fun reportShow(adInfo: ATAdInfo, requestId: String?) = reportPlatformExposure(adInfo, requestId)

    /**
     * Impressions take the show path, so both end up as an exposure report.
     */
    fun reportImpression(adInfo: ATAdInfo, requestId: String?) = reportShow(adInfo, requestId)

    /**
     * Play failures and video errors both pass their code and message to failRenderCode unchanged.
     */
    fun reportPlayFailed(code: Int, message: String?) = failRenderCode(code, message)

    fun reportVideoError(code: Int, message: String?) = failRenderCode(code, message)
}
