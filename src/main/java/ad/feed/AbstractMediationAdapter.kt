package ad.feed

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import app.context.DeviceUtils
import app.context.toDoubleOrZero
import app.strings.StringLookup as Messages
import ad.cache.AdInfo
import ad.cache.BaseAdFlyweight
import ad.config.PlatformRegistry
import ad.error.AdError
import ad.error.AppError9007
import logging.AdLogger as Logging
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import org.json.JSONArray

/**
 * Pangle 联盟广告适配器基类
 */
abstract class AbstractMediationAdapter(adInfo: AdInfo) : BaseAdFlyweight(adInfo) {

    val adNative: TTAdNative by lazy {
        TTAdSdk.getAdManager().createAdNative(DeviceUtils.getAppState().activityTracker?.currentActivity)
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // SDK 未就绪时每 200ms 重新检查一次
    private val retryRunnable by lazy {
        object : Runnable {
            override fun run() {
                if (TTAdSdk.isSdkReady() && PangleAdapter.initSuccess == true) {
                    loadAdWhenReady()
                } else if (PangleAdapter.initSuccess == false) {
                    onLoadFailed(AppError9007())
                } else {
                    Logging.AdLogger.forTag(Messages.StringLookup.lookup("", "")).info(
                        Messages.StringLookup.lookup("", "") +
                                (if (!TTAdSdk.isSdkReady()) Messages.StringLookup.lookup("", "") else "") +
                                (if (PangleAdapter.initSuccess == null) Messages.StringLookup.lookup("", "") else "")
                    )
                    mainHandler.postDelayed(this, 200L)
                }
            }
        }
    }

    abstract fun createAdSlot(): AdSlot

    abstract fun loadAdWhenReady()

    @CallSuper
    override fun load() {
        super.load()

        if (TTAdSdk.isSdkReady() && PangleAdapter.initSuccess == true) {
            loadAdWhenReady()
        } else if (PangleAdapter.initSuccess == false) {
            onLoadFailed(AppError9007())
        } else {
            Logging.AdLogger.forTag(Messages.StringLookup.lookup("", "")).info(
                Messages.StringLookup.lookup("", "") +
                        (if (!TTAdSdk.isSdkReady()) Messages.StringLookup.lookup("", "") else "") +
                        (if (PangleAdapter.initSuccess == null) Messages.StringLookup.lookup("", "") else "")
            )
            mainHandler.postDelayed(retryRunnable, 200L)
        }
    }

    override fun onLoadFailed(adError: AdError) {
        super.onLoadFailed(adError)
        Logging.AdLogger.forTag(Messages.StringLookup.lookup("", "")).debug(Messages.StringLookup.lookup("", "") + adError.message)

        try {
            val jsonArray = JSONArray(adError.message)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    reportAdnLoadInfo(
                        AdLoadInfo(
                            jsonObject.optString(Messages.StringLookup.lookup("", "")),
                            jsonObject.optString(Messages.StringLookup.lookup("", "")),
                            jsonObject.optString(Messages.StringLookup.lookup("", "")),
                            jsonObject.optInt(Messages.StringLookup.lookup("", "")),
                            jsonObject.optString(Messages.StringLookup.lookup("", ""))
                        ),
                        false
                    )
                }
            }
        } catch (ignored: Exception) {
            // Do nothing
        }
    }

    fun reportAdnLoadInfo(adInfo: AdLoadInfo, bidding: Boolean) {
        val platformId = adInfo.adnName?.let { platformIdFor(it) } ?: 0

        if (platformId == 1) {
            val adnErrMsg = buildString {
                append(Messages.StringLookup.lookup("", ""))
                append(adInfo.rit).append("").append("")
                append(adInfo.adnName).append("").append("")
                append(adInfo.adType).append("").append("")
                append(adInfo.errCode).append(Messages.StringLookup.lookup("", ""))
                append(adInfo.errMsg)
            }
            val slot = adInfo.rit ?: ""
            val code = adInfo.errCode ?: 0
            val msg = adInfo.errMsg?.runCatching {
                Regex(Messages.StringLookup.lookup("", "")).matchEntire(this)?.groupValues?.get(1)?.trim()?.toInt()
            }?.getOrElse { 0 } ?: 0
            if (bidding) {
                reportLoadInfo(
                    platformId,
                    slot,
                    0,
                    0,
                    0,
                    Messages.StringLookup.lookup("", "") + adnErrMsg,
                )
                Logging.AdLogger.forTag(Messages.StringLookup.lookup("", "")).info(
                    Messages.StringLookup.lookup("", "") +
                            "${this.adInfo.slotId}" +
                            Messages.StringLookup.lookup("", "") +
                            "$platformId" +
                            Messages.StringLookup.lookup("", "") +
                            slot +
                            Messages.StringLookup.lookup("", "") +
                            adnErrMsg
                )
            } else if (code != 0 || msg != 0) {
                reportLoadInfo(
                    platformId,
                    slot,
                    0,
                    code,
                    msg,
                    adnErrMsg,
                )
                Logging.AdLogger.forTag(Messages.StringLookup.lookup("", "")).info(
                    Messages.StringLookup.lookup("", "") +
                            "${this.adInfo.slotId}" +
                            Messages.StringLookup.lookup("", "") +
                            "$platformId" +
                            Messages.StringLookup.lookup("", "") +
                            slot +
                            Messages.StringLookup.lookup("", "") +
                            "$code" +
                            Messages.StringLookup.lookup("", "") +
                            "$msg" +
                            Messages.StringLookup.lookup("", "") +
                            adnErrMsg
                )
            }
        }
    }

    open fun handleMediationResult(
        ttValueContentMap: Map<*, *>?,
        contentMap: Map<*, *>?,
        requestId: String? = null,
        mediationBaseManager: MediationBaseManager?
    ) {
        Logging.AdLogger.forTag(Messages.StringLookup.lookup("", "")).debug(Messages.StringLookup.lookup("", "") + ttValueContentMap)
        Logging.AdLogger.forTag(Messages.StringLookup.lookup("", "")).debug(Messages.StringLookup.lookup("", "") + contentMap)
        val platformId: Int = platformIdForNetwork(contentMap?.get(Messages.StringLookup.lookup("", "")) as Int? ?: 0)
        val slotId = "${contentMap?.get(Messages.StringLookup.lookup("", ""))}"
        val ecpm = "${contentMap?.get(Messages.StringLookup.lookup("", "")).toString().toDoubleOrZero() * 100}"

        super.reportBid(platformId, slotId, ecpm, contentMap, requestId)

        mediationBaseManager?.let { manager ->
            manager.getAdLoadInfo()?.forEach { loadInfo ->
                reportAdnLoadInfo(AdLoadInfo(loadInfo.getMediationRit(), loadInfo.getAdnName(), loadInfo.getAdType(), loadInfo.getErrCode(), loadInfo.getErrMsg()), false)
            }
        }
    }

    fun logEcpmInfo(item: MediationAdEcpmInfo?) {
        Logging.AdLogger.forTag(Messages.StringLookup.lookup("", "")).debug(
            buildString {
                append(Messages.StringLookup.lookup("", ""))
                append(item?.getSdkName()).append("").append("")
                append(item?.getCustomSdkName()).append("").append("")
                append(item?.getSlotId()).append("").append("")
                append(item?.getEcpm()).append("").append("")
                append(item?.getReqBiddingType())
                append(Messages.StringLookup.lookup("", ""))
                append(item?.getErrorMsg()).append("").append("")
                append(item?.getRequestId()).append("").append("")
                append(item?.getRitType()).append("").append("")
                append(item?.getAbTestId()).append("").append("")
                append(item?.getScenarioId()).append("").append("")
                append(item?.getSegmentId()).append("").append("")
                append(item?.getChannel()).append("").append("")
                append(item?.getSubChannel()).append("").append("")
                append(item?.getCustomData()).append("\n     ")
            }.trimIndent()
        )
    }

    fun platformIdForNetwork(networkId: Int): Int {
        val platform = when (networkId) {
            1 -> PlatformRegistry.AdConfigStore.findPlatform(1)
            3 -> PlatformRegistry.AdConfigStore.findPlatform(2)
            4 -> PlatformRegistry.AdConfigStore.findPlatform(6)
            5 -> PlatformRegistry.AdConfigStore.findPlatform(3)
            7 -> PlatformRegistry.AdConfigStore.findPlatform(5)
            8 -> PlatformRegistry.AdConfigStore.findPlatform(7)
            else -> null
        }
        return platform?.platformId ?: 0
    }

    fun platformIdFor(sdkName: String): Int {
        val platform = when (sdkName) {
            Messages.StringLookup.lookup("", "") -> PlatformRegistry.AdConfigStore.findPlatform(1)
            Messages.StringLookup.lookup("", "") -> PlatformRegistry.AdConfigStore.findPlatform(7)
            Messages.StringLookup.lookup("", "") -> PlatformRegistry.AdConfigStore.findPlatform(5)
            Messages.StringLookup.lookup("", "") -> PlatformRegistry.AdConfigStore.findPlatform(2)
            Messages.StringLookup.lookup("", "") -> PlatformRegistry.AdConfigStore.findPlatform(3)
            Messages.StringLookup.lookup("", "") -> PlatformRegistry.AdConfigStore.findPlatform(6)
            else -> null
        }
        return platform?.platformId ?: 0
    }
}
