package app.startup

import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.cache.AdSession
import ad.error.AdError
import ads.tracking.AdEventTracker
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdLoadCallback as AdLoadListener
import app.strings.StringLookup
import com.b.w.mobile.ui.core.AdDialogFactory
import config.AdConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.hide

class SyleFenFragment {
    private class AdSetupLambda(private val owner: SyleFenFragment) : () -> Unit {
        override fun invoke() {
            owner.setupViews()
            owner.loadAd()
        }
    }

    private class AdLoadCallback(
        private val owner: SyleFenFragment,
        private val onComplete: () -> Unit,
    ) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            AdEventTracker.trackAdLoaded(owner.adKey() + StringLookup.lookup("", ""))
            owner.loadedAd = adFlyweight
            owner.adReady.value = true
            onComplete()
        }

        override fun onLoadFailed() {
            AdEventTracker.trackAdLoaded(owner.adKey() + StringLookup.lookup("", ""))
            owner.adReady.value = false
            onComplete()
        }
    }

    private class AdEventHandler(private val owner: SyleFenFragment) : AdEventListener {

        override fun onAdShown() {
            AdEventTracker.trackAdShow(owner.adKey() + StringLookup.lookup("", ""))
            owner.setAdVisible(true)
        }

        override fun onAdClosed() {
            owner.binding.adContainer.hide()
            owner.binding.loadingView.hide()
            AdEventTracker.trackAdClose(owner.adKey() + StringLookup.lookup("", ""))

            // Close the session five seconds after the ad is closed
            if (owner.loadedAd is AdSession) {
                owner.lifecycleScope.launch {
                    delay(5_000)
                    (owner.findSession() as AdSession?)?.close()
                }
            }
        }

        override fun onAdShowFailed(adError: AdError) {
            owner.binding.loadingView.hide()
            owner.dismissAd()
        }

        override fun onAdReported(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            owner.binding.adPlaceholder.hide()
            AdEventTracker.trackAdClose(owner.adKey() + StringLookup.lookup("", ""))
            owner.dismissAd()
        }
    }

    object AdConfigFactory : () -> AdConfig {
        override fun invoke(): AdConfig =
            AdConfig.create(
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
            )
    }


    private suspend fun observeAd(adFlyweight: AdFlyweight) {
        // Keep the block active from CREATED in one mode, otherwise from STARTED
        val state = if (AdDialogFactory.getCurrentDialogKey() == StringLookup.lookup("", "")) Lifecycle.State.CREATED else Lifecycle.State.STARTED
        lifecycle.repeatOnLifecycle(state) {
            // Fade in ad container
            ViewCompat.animate(binding.adContainer)
                .alpha(1f)
                .setDuration(400L)
                .start()
            fadeHelper().start()

            // Show the ad inside the container
            adFlyweight.show(this@SyleFenFragment, binding.adContainer, this@SyleFenFragment)
        }
    }

}
