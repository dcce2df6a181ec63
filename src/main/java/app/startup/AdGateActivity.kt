/*
 * Runs the inherited ad flow, but first opens a guide screen when the view model's needsGuide flag
 * is set. On resume it preloads ads and, if all three gating checks pass, requests an ad slot
 * chosen by that same flag. The parent showAd then runs either directly or after the guide returns
 * result 1001.
 */
package app.startup

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import preload.AdPreloader
import app.ads.AdSlotManager
import app.bus.AdSessionState
import app.bus.BusLauncherGuideActivity
import app.bus.ConnectionChecker
import app.core.ActivityTracker
import app.envcheck.EnvChecker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Opens the guide screen before continuing with the ad flow when the view model asks for it.
 */
open class AdGateActivity : StartupHostActivity() {

    override fun showAdOnResume() {
        AdPreloader.getInstance().preload()

        // All three checks must pass, or no slot is requested, although the preload above has
        // already been started.
        if (EnvChecker.isEnvOk() &&
            !AdSessionState.isActive() &&
            !ConnectionChecker.isBlocked()
        ) {
            if (viewModel.needsGuide) {
                AdSlotManager.instance.requestAd(1023)
            } else {
                AdSlotManager.instance.requestAd(1020)
            }
        }
    }

    override fun showAd() {
        markAdShown(true)
        finishPreviousActivity()

        if (viewModel.needsGuide) {
            val intent = Intent(this, BusLauncherGuideActivity::class.java)
            startActivityForResult(intent, 1001)
        } else {
            super.showAd()
        }
    }

    fun finishPreviousActivity() {
        val currentActivity = ActivityTracker.getInstance().currentActivity
        // Only a non-null activity that is not a base.BaseActivity is finished, so a
        // base.BaseActivity on top keeps running.
        if (currentActivity !is base.BaseActivity && currentActivity != null) {
            currentActivity.finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both codes must be 1001; any other result leaves the ad flow stopped here.
        if (requestCode == 1001 && resultCode == 1001) {
            // Continue with the ad flow shortly after the guide screen returns
            lifecycleScope.launch {
                delay(500)
                super.showAd()
            }
        }
    }
}
