/*
 * Base for Pangle mediation adapters. load() waits until the SDK reports ready and
 * PangleAdapter.initSuccess is true, polling on the main thread every 200 ms, and then hands off
 * to the subclass's loadAdWhenReady; once initSuccess is false it fails with AppError9007 instead.
 * Results come back through handleMediationResult, which reports the bid and then each network's
 * load info. Failures come back through onLoadFailed, which reads the error message as a JSON
 * array of per-network entries. Both paths feed reportAdnLoadInfo, which resolves a platform id
 * from the network name and reports errors only for platform id 1.
 */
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

    /**
     * Created once, on first access, with the activity that is current at that moment; every later
     * access reuses that same instance.
     */
    val adNative: TTAdNative by lazy {
        TTAdSdk.getAdManager().createAdNative(DeviceUtils.clusterConfig?.activityGetter?.getCurrentActivity())
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // SDK 未就绪时每 200ms 重新检查一次
    private val retryRunnable by lazy {
        object : Runnable {
            override fun run() {
                // Each tick has three outcomes. If the SDK is ready and initialised, the ad loads.
                // If initSuccess is false, the load fails with AppError9007. Anything else,
                // including initSuccess still null, logs which condition is missing and reposts
                // this same runnable, so polling continues until one of the first two holds.
                if (TTAdSdk.isSdkReady() && PangleAdapter.initSuccess == true) {
                    loadAdWhenReady()
                } else if (PangleAdapter.initSuccess == false) {
                    onLoadFailed(AppError9007())
                } else {
                    Logging.AdLogger.forTag(Messages.lookup("", "")).info(
                        Messages.lookup("", "") +
                                (if (!TTAdSdk.isSdkReady()) Messages.lookup("", "") else "") +
                                (if (PangleAdapter.initSuccess == null) Messages.lookup("", "") else "")
                    )
                    mainHandler.postDelayed(this, 200L)
                }
            }
        }
    }

    abstract fun createAdSlot(): AdSlot

    /**
     * Runs only after both readiness checks pass, either directly from load or from retryRunnable
     * on the main looper.
     */
    abstract fun loadAdWhenReady()

    @CallSuper
    override fun load() {
        // The base load runs first, even when loading is later deferred or fails.
        super.load()

        if (TTAdSdk.isSdkReady() && PangleAdapter.initSuccess == true) {
            loadAdWhenReady()
        } else if (PangleAdapter.initSuccess == false) {
            onLoadFailed(AppError9007())
        } else {
            Logging.AdLogger.forTag(Messages.lookup("", "")).info(
                Messages.lookup("", "") +
                        (if (!TTAdSdk.isSdkReady()) Messages.lookup("", "") else "") +
                        (if (PangleAdapter.initSuccess == null) Messages.lookup("", "") else "")
            )
            // Defers to retryRunnable, which keeps rechecking every 200 ms on the main thread.
            mainHandler.postDelayed(retryRunnable, 200L)
        }
    }

    override fun onLoadFailed(adError: AdError) {
        super.onLoadFailed(adError)
        Logging.AdLogger.forTag(Messages.lookup("", "")).debug(Messages.lookup("", "") + adError.message)

        // Each array element is reported as a non-bidding load result. A message that is not a
        // JSON array throws and is swallowed below. So does a null entry from optJSONObject, which
        // ends the reporting silently.
        try {
            val jsonArray = JSONArray(adError.message)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    reportAdnLoadInfo(
                        AdLoadInfo(
                            jsonObject.optString(Messages.lookup("", "")),
                            jsonObject.optString(Messages.lookup("", "")),
                            jsonObject.optString(Messages.lookup("", "")),
                            jsonObject.optInt(Messages.lookup("", "")),
                            jsonObject.optString(Messages.lookup("", ""))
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
        // A null or unknown network name gives 0, which skips all reporting below.
        val platformId = adInfo.adnName?.let { platformIdFor(it) } ?: 0

        if (platformId == 1) {
            val adnErrMsg = buildString {
                append(Messages.lookup("", ""))
                append(adInfo.rit).append("").append("")
                append(adInfo.adnName).append("").append("")
                append(adInfo.adType).append("").append("")
                append(adInfo.errCode).append(Messages.lookup("", ""))
                append(adInfo.errMsg)
            }
            val slot = adInfo.rit ?: ""
            val code = adInfo.errCode ?: 0
            // Takes an integer from the first capture group when the whole message matches the
            // pattern. No match, a non-numeric group or any exception yields 0.
            val msg = adInfo.errMsg?.runCatching {
                Regex(Messages.lookup("", "")).matchEntire(this)?.groupValues?.get(1)?.trim()?.toInt()
            }?.getOrElse { 0 } ?: 0
            // Bidding entries are always reported, with zeroed codes and a prefixed message.
            // Non-bidding ones are reported only when the error code or the parsed message number
            // is non-zero. Example: errCode 0 with a message that does not match gives code 0 and
            // msg 0, so nothing is reported or logged.
            if (bidding) {
                reportPlatformError(
                    platformId,
                    slot,
                    0,
                    0,
                    0,
                    Messages.lookup("", "") + adnErrMsg,
                )
                Logging.AdLogger.forTag(Messages.lookup("", "")).info(
                    Messages.lookup("", "") +
                            "${this.adInfo.slotId}" +
                            Messages.lookup("", "") +
                            "$platformId" +
                            Messages.lookup("", "") +
                            slot +
                            Messages.lookup("", "") +
                            adnErrMsg
                )
            } else if (code != 0 || msg != 0) {
                reportPlatformError(
                    platformId,
                    slot,
                    0,
                    code,
                    msg,
                    adnErrMsg,
                )
                Logging.AdLogger.forTag(Messages.lookup("", "")).info(
                    Messages.lookup("", "") +
                            "${this.adInfo.slotId}" +
                            Messages.lookup("", "") +
                            "$platformId" +
                            Messages.lookup("", "") +
                            slot +
                            Messages.lookup("", "") +
                            "$code" +
                            Messages.lookup("", "") +
                            "$msg" +
                            Messages.lookup("", "") +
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
        Logging.AdLogger.forTag(Messages.lookup("", "")).debug(Messages.lookup("", "") + ttValueContentMap)
        Logging.AdLogger.forTag(Messages.lookup("", "")).debug(Messages.lookup("", "") + contentMap)
        // A network id missing from contentMap becomes 0, which platformIdForNetwork maps to 0.
        val platformId: Int = platformIdForNetwork(contentMap?.get(Messages.lookup("", "")) as Int? ?: 0)
        // A missing slot key yields the string "null" rather than an empty string.
        val slotId = "${contentMap?.get(Messages.lookup("", ""))}"
        // The map value is parsed as a double, multiplied by 100 and kept as a string; e.g. 1.5
        // becomes "150.0".
        val ecpm = "${contentMap?.get(Messages.lookup("", "")).toString().toDoubleOrZero() * 100}"

        // The bid is reported before any per-network load info.
        super.reportBid(platformId, slotId, ecpm, contentMap, requestId)

        // Without a manager, only the bid is reported.
        mediationBaseManager?.let { manager ->
            manager.getAdLoadInfo()?.forEach { loadInfo ->
                reportAdnLoadInfo(AdLoadInfo(loadInfo.getMediationRit(), loadInfo.getAdnName(), loadInfo.getAdType(), loadInfo.getErrCode(), loadInfo.getErrMsg()), false)
            }
        }
    }

    fun logEcpmInfo(item: MediationAdEcpmInfo?) {
        // A null item still logs, printing "null" in every field.
        Logging.AdLogger.forTag(Messages.lookup("", "")).debug(
            buildString {
                append(Messages.lookup("", ""))
                append(item?.getSdkName()).append("").append("")
                append(item?.getCustomSdkName()).append("").append("")
                append(item?.getSlotId()).append("").append("")
                append(item?.getEcpm()).append("").append("")
                append(item?.getReqBiddingType())
                append(Messages.lookup("", ""))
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

    /**
     * Translates a mediation network id into a registry lookup; e.g. network 3 looks up registry
     * id 2 and returns that platform's platformId. Unlisted ids, or a lookup that returns null,
     * give 0.
     */
    fun platformIdForNetwork(networkId: Int): Int {
        val platform = when (networkId) {
            1 -> PlatformRegistry.platformById(1)
            3 -> PlatformRegistry.platformById(2)
            4 -> PlatformRegistry.platformById(6)
            5 -> PlatformRegistry.platformById(3)
            7 -> PlatformRegistry.platformById(5)
            8 -> PlatformRegistry.platformById(7)
            else -> null
        }
        return platform?.platformId ?: 0
    }

    /**
     * Same pattern, keyed by SDK name, where the first matching branch wins. A null or unmatched
     * name gives 0, as does a null lookup.
     */
    fun platformIdFor(sdkName: String?): Int {
        val platform = when (sdkName) {
            Messages.lookup("", "") -> PlatformRegistry.platformById(1)
            Messages.lookup("", "") -> PlatformRegistry.platformById(7)
            Messages.lookup("", "") -> PlatformRegistry.platformById(5)
            Messages.lookup("", "") -> PlatformRegistry.platformById(2)
            Messages.lookup("", "") -> PlatformRegistry.platformById(3)
            Messages.lookup("", "") -> PlatformRegistry.platformById(6)
            else -> null
        }
        return platform?.platformId ?: 0
    }
}
