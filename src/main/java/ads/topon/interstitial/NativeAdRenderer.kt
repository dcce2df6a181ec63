/*
 * Declares the base for native ad renderers: a subclass supplies a layout id and a binding, and
 * renderAd inflates that layout into the given parent and hands the result to bindView.
 */
package ads.topon.interstitial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.DeviceUtils

abstract class NativeAdRenderer {
    val adViews = mutableListOf<View?>()
    val clickableViews = mutableListOf<View?>()

    abstract fun getLayoutId(): Int
    abstract fun createAdView(): View
    abstract fun bindView(container: View?, topOnNativeData: PromoCard?)

    fun renderAd(rootView: ViewGroup, nativeData: PromoCard) {
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated layout to
        // rootView and returns rootView, so bindView receives the parent rather than the new
        // child.
        val adView = LayoutInflater.from(DeviceUtils.context).inflate(getLayoutId(), rootView)
        bindView(adView, nativeData)
    }
}
