/*
 * Wraps a Baidu express native ad so that BaseAdWrapper can load it, price it, render it and place
 * it into a host layout. load() sends a request with this object as the listener. onNativeLoad
 * keeps the first response, registers this object for interaction callbacks, reports the bid price
 * and starts rendering. doShow reads that stored response, so it only has a view after a
 * successful load. Click, exposure and failure callbacks go on to the base class reporting
 * methods.
 */
package ads.baidu

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.NativeAdApi as AdLoadable
import ad.error.AppError7003
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.context.DeviceUtils
import app.strings.StringLookup as Messages
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters

class BaiduExpressNativeAd(adInfo: AdInfo) : BaseAdWrapper(adInfo), AdLoadable,
    BaiduNativeManager.ExpressAdListener, ExpressResponse.ExpressInteractionListener {

    /**
     * Created on first use in load(), bound to the ad's platform id.
     */
    private val nativeManager by lazy {
        BaiduNativeManager(DeviceUtils.context, adInfo.platformAdId)
    }
    /**
     * Null until onNativeLoad receives a non-empty list; read by doShow and by the click and
     * exposure callbacks.
     */
    private var expressResponse: ExpressResponse? = null

    override fun load() {
        super.load()
        val requestParameters: RequestParameters =
            RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
        nativeManager.loadExpressAd(requestParameters, this)
    }


    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        val adView = expressResponse?.expressAdView
        // Detach the ad view from any previous parent before adding it here
        (adView?.parent as ViewGroup?)?.removeView(adView)
        parentView.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onAdClick() {
        // The price is the ecpm level times 100, so "12.5" becomes "1250.0". A null or empty level
        // falls back to the Messages.decode result rather than zero.
        val price = expressResponse?.ecpmLevel.takeIf { it.isNullOrEmpty().not() }?.toFloat()?.times(100)?.toString() ?: Messages.decode("", "")
        clickWithPrice(price)
    }

    override fun onAdExposed() {
        val price = expressResponse?.ecpmLevel.takeIf { it.isNullOrEmpty().not() }?.toFloat()?.times(100)?.toString() ?: Messages.decode("", "")
        exposureWithPrice(price)
    }

    override fun onAdRenderFail(p0: View?, message: String?, code: Int) {
        failRenderCode(code, message)
    }

    override fun onAdRenderSuccess(p0: View?, p1: Float, p2: Float) {
    }

    override fun onAdUnionClick() {
    }


    override fun onLpClosed() {
    }

    override fun onNativeFail(code: Int, message: String?, p2: ExpressResponse?) {
        failLoad(code, message)
    }

    override fun onNativeLoad(ads: MutableList<ExpressResponse>?) {
        // A null or empty list counts as no fill and is reported with AppError7003, the same as
        // onNoAd.
        if (ads == null || ads.isEmpty()) {
            onLoadFailed(AppError7003())
            return
        }
        expressResponse = ads.first()
        expressResponse!!.setInteractionListener(this)
        // Unlike the click and exposure paths, a missing level reports "0.0" here (0f times 100).
        val price = ((expressResponse?.ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f) * 100).toString()
        reportBidPrice(price)
        // Rendering starts only after the interaction listener is set, so render success or
        // failure reaches this object.
        expressResponse!!.render()
    }

    override fun onNoAd(code: Int, message: String?, p2: ExpressResponse?) {
        onLoadFailed(AppError7003())
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onVideoDownloadSuccess() {
    }
}
