/*
 * Connects the TTAdSdk to the AdWorkshop base class. initSdk sets the SDK up with the config from
 * buildAdConfig, then starts it asynchronously. The start result is stored in the shared
 * initSuccess flag. initSdkLate sends user segment data to the mediation manager, and the create
 * methods map each ad type to an AdFlyweight class. CustomController answers the SDK's privacy and
 * device questions by reading the cluster config each time one is asked.
 */
package ad.feed

import ad.cache.AdFlyweight
import ad.cache.AdInfo
import ad.cache.AdWorkshop
import app.context.DeviceUtils
import app.strings.StringLookup as Messages
import logging.AdLogger
import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import org.json.JSONObject

class PangleAdapter : AdWorkshop() {

    companion object {
        /**
         * Stays null until the start callback fires, then becomes true on success or false on
         * failure. Because it lives in the companion object, every instance shares it.
         */
        var initSuccess: Boolean? = null
    }

    // 向聚合 SDK 上报用户分群信息
    override fun initSdkLate() {
        // When the adapter is disabled, nothing is built or sent to the mediation manager.
        if (!enabled) {
            return
        }

        val mediationConfigUserInfoForSegment = MediationConfigUserInfoForSegment()
        // Holds one custom entry whose value is the cluster config channel turned into a string.
        val customInfos = hashMapOf(
            Messages.decode("", "") to DeviceUtils.clusterConfigOrDefault().channel.toString(),
        )
        mediationConfigUserInfoForSegment.customInfos = customInfos
        // Logs each standard segment field of the new object, followed by customInfos. Only
        // customInfos has been set here, so the other fields show whatever the object holds by
        // default.
        AdLogger.forTag(Messages.decode("", "")).log(
            Messages.decode("", "") +
                    "${mediationConfigUserInfoForSegment.gender}" +
                    Messages.decode("", "") +
                    "${mediationConfigUserInfoForSegment.channel}" +
                    Messages.decode("", "") +
                    "${mediationConfigUserInfoForSegment.userId}" +
                    Messages.decode("", "") +
                    "${mediationConfigUserInfoForSegment.age}" +
                    Messages.decode("", "") +
                    "${mediationConfigUserInfoForSegment.subChannel}" +
                    Messages.decode("", "") +
                    "${mediationConfigUserInfoForSegment.userValueGroup}" +
                    Messages.decode("", "") +
                    "${mediationConfigUserInfoForSegment.customInfos}" +
                    "}",
        )
        // Sending segment data is the last step, after customInfos has been attached.
        TTAdSdk.getMediationManager().setUserInfoForSegment(mediationConfigUserInfoForSegment)
    }

    override fun createBannerAd(binding: AdInfo): AdFlyweight {
        return BannerExpressAd(binding)
    }

    /**
     * Native feed and feed requests both produce a NativeFeedAd.
     */
    override fun createNativeFeedAd(binding: AdInfo): AdFlyweight {
        return NativeFeedAd(binding)
    }

    override fun createFeedAd(binding: AdInfo): AdFlyweight {
        return NativeFeedAd(binding)
    }

    /**
     * Full screen video, video, reward video and splash requests all produce a MediationSplashAd.
     * Only interstitial requests use CsjFullScreenVideoAdapter.
     */
    override fun createFullScreenVideoAd(binding: AdInfo): AdFlyweight {
        return MediationSplashAd(binding)
    }

    override fun createVideoAd(binding: AdInfo): AdFlyweight {
        return MediationSplashAd(binding)
    }

    override fun createRewardVideoAd(binding: AdInfo): AdFlyweight {
        return MediationSplashAd(binding)
    }

    override fun createInterstitialAd(binding: AdInfo): AdFlyweight {
        return CsjFullScreenVideoAdapter(binding)
    }

    override fun createSplashAd(binding: AdInfo): AdFlyweight {
        return MediationSplashAd(binding)
    }

    /**
     * Returns the constant 1001 in every case.
     */
    override fun getPlatformId(): Int {
        return 1001
    }

    override fun initSdk(context: Context) {
        // 未配置 AppID 时不初始化
        val appId = getCacheKey()
        // A null or empty key returns before init, so initSuccess stays null.
        if (appId.isNullOrEmpty()) {
            return
        }

        // init runs before start. The config is rebuilt on every call, so it reflects the cluster
        // config at that moment.
        TTAdSdk.init(context, this.buildAdConfig())
        AdLogger.forTag(Messages.decode("", "")).log(Messages.decode("", ""))

        // start reports its result only through this callback, so callers must check initSuccess
        // rather than rely on initSdk returning.
        TTAdSdk.start(object : TTAdSdk.Callback {

            override fun success() {
                AdLogger.forTag(Messages.decode("", ""))
                    .log(Messages.decode("", "") + TTAdSdk.isSdkReady())
                initSuccess = true
            }

            override fun fail(code: Int, msg: String?) {
                AdLogger.forTag(Messages.decode("", ""))
                    .log(Messages.decode("", "") + code + Messages.decode("", "") + msg)
                initSuccess = false
            }
        })
    }

    /**
     * Five permission checks (phone state, Wi-Fi, write external, alist and location) all follow
     * isPersonalizedAdEnabled. The four identifier getters pass values straight through from
     * privacyConfig.
     */
    inner class CustomController : TTCustomController() {

        override fun isCanUsePhoneState(): Boolean {
            return DeviceUtils.clusterConfigOrDefault().privacyConfig.isPersonalizedAdEnabled()
        }

        override fun getDevImei(): String {
            return DeviceUtils.clusterConfigOrDefault().privacyConfig.getImei()
        }

        override fun getDevOaid(): String {
            return DeviceUtils.clusterConfigOrDefault().privacyConfig.getOaid()
        }

        override fun isCanUseWifiState(): Boolean {
            return DeviceUtils.clusterConfigOrDefault().privacyConfig.isPersonalizedAdEnabled()
        }

        override fun getMacAddress(): String {
            return DeviceUtils.clusterConfigOrDefault().privacyConfig.getMacAddress()
        }

        override fun isCanUseWriteExternal(): Boolean {
            return DeviceUtils.clusterConfigOrDefault().privacyConfig.isPersonalizedAdEnabled()
        }

        override fun getAndroidId(): String {
            return DeviceUtils.clusterConfigOrDefault().privacyConfig.getAndroidId()
        }

        override fun alist(): Boolean {
            return DeviceUtils.clusterConfigOrDefault().privacyConfig.isPersonalizedAdEnabled()
        }

        override fun isCanUseLocation(): Boolean {
            return DeviceUtils.clusterConfigOrDefault().privacyConfig.isPersonalizedAdEnabled()
        }
    }

    fun buildAdConfig(): TTAdConfig {
        val builder = MediationConfig.Builder()
        // The Android ID doubles as the publisher DID, and the open ADN test mode follows the
        // debug flag.
        builder.setPublisherDid(DeviceUtils.clusterConfigOrDefault().privacyConfig.getAndroidId())
            .setOpenAdnTest(DeviceUtils.clusterConfigOrDefault().isDebug)
        val customLocalConfig: JSONObject? = DeviceUtils.clusterConfigOrDefault().localConfig

        // The custom local config is applied only when the cluster config provides one; a null
        // value leaves the builder without it.
        customLocalConfig?.let {
            AdLogger.forTag(Messages.decode("", "")).log(Messages.decode("", ""))
            builder.setCustomLocalConfig(it)
        }

        // The same cache key checked in initSdk becomes the app ID. Multi-process support and
        // mediation are switched on, and the CustomController and the mediation config built above
        // are attached.
        return TTAdConfig.Builder()
            .appId(getCacheKey())
            .appName(DeviceUtils.clusterConfigOrDefault().appName)
            .debug(DeviceUtils.clusterConfigOrDefault().isDebug)
            .directDownloadNetworkType(4, 5, 3, 2)
            .supportMultiProcess(true)
            .customController(CustomController())
            .useMediation(true)
            .setMediationConfig(builder.build())
            .themeStatus(0)
            .build()
    }
}
