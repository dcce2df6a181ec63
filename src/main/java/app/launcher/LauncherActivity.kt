/*
 * Runs as a full activity whose setupViews either finishes at once or asks AdSlotManager for slot
 * 1010 and shows the ad in the binding's container, finishing on every outcome except a click.
 */
package app.launcher

import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.error.AdError
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import app.bus.AdSessionState
import app.bus.ConnectionChecker
import app.databinding.SplashBinding
import app.envcheck.EnvChecker
import base.BaseActivity
import base.BaseViewModel

/**
 * The hot splash: over the screen in front, it shows the slot-1010 ad when the gates let it, and
 * finishes once the ad reports, closes or fails (at once when no ad may be shown).
 */
class LauncherActivity : BaseActivity() {

    override val binding: SplashBinding by lazy { SplashBinding.inflate(layoutInflater) }

    override val viewModel: BaseViewModel by viewModels()

    override val pageName: String = "launcher"

    override fun setupViews() {
        // Any failing gate ends the activity before a request is made: no strategy, an ad session
        // already active, or a blocked connection.
        if (!EnvChecker.isEnvOk() || AdSessionState.isActive() || ConnectionChecker.isBlocked()) {
            finish()
            return
        }
        // Passing the lifecycle scope lets the request end together with this activity.
        AdSlotManager.instance.requestAd(1010, adFallOutCallback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                adFlyweight.show(this@LauncherActivity, binding.adContainer, object : AdEventListener {
                    // A click leaves the activity open; exposure, a show failure or the close
                    // report each finish it.
                    override fun onAdClickThrough() = Unit
                    override fun onAdExposure() = finish()
                    override fun onAdShowFailed(adError: AdError) = finish()
                    override fun onAdCloseReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) = finish()
                })
            }

            override fun onLoadFailed() = finish()
        }, coroutineScope = lifecycleScope)
    }
}
