/*
 * Loads express feed ads through the TTAdSdk native loader and gives each rendered ad to the slot
 * position listed for it. loadAd builds an AdSlot and registers this object as the load listener.
 * onFeedAdLoad keeps the returned ads for destroy, gives each one a FeedRenderListener tied to the
 * position at the same index of adPositions, and starts rendering. Render success goes to the
 * position callback, while clicks and shows go to the event listener, each carrying the ad's
 * FeedAdWrapper.
 */
package app.feed

import ads.express.ExpressFeedListener as AdEventListener
import ads.express.FeedAd
import ads.express.FeedPositionListener
import app.context.DeviceUtils
import logging.AdLogger
import app.strings.StringLookup as Messages
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import android.view.View

class FeedAdLoader(
    private val adPositions: List<Int>,
    val onOtherAdRenderCallback: FeedPositionListener,
    private val onOtherAdEventListener: AdEventListener,
) : FeedAd, TTAdNative.FeedAdListener {
    /**
     * Collects the ads from every successful load so destroy can release them.
     */
    private val ads by lazy {
        ArrayList<TTFeedAd>()
    }

    /**
     * Created on the first loadAd with the activity current at that moment, then reused by later
     * loads.
     */
    private val adNative by lazy {
        TTAdSdk.getAdManager().createAdNative(DeviceUtils.clusterConfig?.activityGetter?.getCurrentActivity())
    }

    private val codeId = ""

    /**
     * Destroys each ad gathered so far, including ads from earlier loads.
     */
    override fun destroy() {
        for (ad in ads) {
            ad.destroy()
        }
    }

    /**
     * Width is the screen width less a 28 dp margin, converted back to dp; assuming density 3 on a
     * 1080 px screen, 1080 − 84 = 996 px, about 332 dp. One ad is requested per call, with
     * mediation volume 0.7 and bid notification enabled.
     */
    override fun loadAd() {

        // 横向宽度（dp）
        val expressWidth =
            DeviceUtils.pxToDp(DeviceUtils.getScreenWidth() - DeviceUtils.dpToPx(28f))

        // 纵向高度
        val expressHeight = 0f

        // Feed广告相关设置参数
        val adSlot = AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(
            expressWidth,
            expressHeight
        )
            // 一次拉取的广告个数
            .setAdCount(1).setMediationAdSlot(
                MediationAdSlot.Builder() // 视频播放时的音量
                    .setVolume(0.7f) // 竞价广告相关配置
                    .setBidNotify(true)
                    .setExtraObject(
                        Messages.lookup(
                            "",
                            ""
                        ), VideoOption.Builder() // 自动播放时静音
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                            .build()
                    ).setExtraObject(
                        Messages.lookup(
                            "",
                            ""
                        ), RequestParameters.Builder() // 下载前确认策略
                            .downloadAppConfirmPolicy(2)
                            .build()
                    ).setExtraObject(
                        Messages.lookup(
                            "",
                            ""
                        ), true
                    )
                    .setExtraObject(
                        Messages.lookup(
                            "",
                            ""
                        ), 1000
                    )
                    .setExtraObject(
                        Messages.lookup(
                            "",
                            ""
                        ), 2000
                    ).setExtraObject(
                        Messages.lookup(
                            "",
                            ""
                        ), DownAPPConfirmPolicy.NOConfirm
                    ).build()
            ).build()


        // The outcome comes back to this object's onError or onFeedAdLoad.
        adNative.loadFeedAd(adSlot, this)

    }

    /**
     * 拉取数据错误回调
     */
    override fun onError(code: Int, message: String) {
        // Only logs the error code; no position callback is made, so no slot gets an ad from this
        // load.
        AdLogger.log(Messages.lookup("", "") + code)
    }

    /**
     * 数据获取成功回调
     */
    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        // Logs the whole list, or null.
        AdLogger.log(
            Messages.lookup(
                "",
                ""
            ) + ads
        )
        // A null list is ignored, so nothing is stored or rendered.
        if (ads != null) {
            this.ads.addAll(ads)
        }
        if (ads != null) {
            // Each ad takes the entry of adPositions at its own index, so adPositions needs at
            // least as many entries as ads returned, otherwise this throws
            // IndexOutOfBoundsException; with setAdCount(1) the single ad goes to adPositions[0].
            for (ad in ads.withIndex()) {
                ad.value.setExpressRenderListener(
                    FeedRenderListener(
                        adPositions[ad.index],
                        ad.value
                    )
                )
                // Render starts only after the listener is attached, so this ad's render callbacks
                // reach it.
                ad.value.render()
            }
        }
    }


    /**
     * An inner class, so its callbacks can reach the outer listeners; one instance is made per ad
     * and fixes that ad's slot position.
     */
    inner class FeedRenderListener(
        private val feedPosition: Int,
        private val nativeAd: TTFeedAd,
    ) : MediationExpressRenderListener {
        /**
         * Built once, so the click, show and render callbacks of this ad all pass the same wrapper
         * object.
         */
        private val wrapper = FeedAdWrapper(nativeAd)

        override fun onAdClick() {
            AdLogger.log(Messages.lookup("", "") + feedPosition)
            onOtherAdEventListener.onAdClick(wrapper)
        }

        override fun onAdShow() {
            AdLogger.log(Messages.lookup("", "") + feedPosition)
            // Safe calls mean a missing mediation manager or show eCPM logs null instead of
            // throwing.
            AdLogger.log(
                Messages.lookup(
                    "",
                    ""
                ) + nativeAd.mediationManager?.showEcpm?.ecpm
            )
            onOtherAdEventListener.onAdShow(wrapper)
        }

        /**
         * Only a successful render reports the ad to the position callback.
         */
        override fun onRenderSuccess(view: View, width: Float, height: Float, fromCache: Boolean) {
            AdLogger.log(
                Messages.lookup(
                    "",
                    ""
                ) + feedPosition
            )

            // 通知该位置的广告已渲染完成
            onOtherAdRenderCallback.onFeedAtPosition(feedPosition, wrapper)
        }

        /**
         * A failed render is only logged, so its position never receives this ad.
         */
        override fun onRenderFail(view: View?, message: String?, code: Int) {
            AdLogger.log(Messages.lookup("", "") + feedPosition)
        }
    }

}
