/*
 * Refreshes ad slot 1020 as soon as an ad loads, before it is shown; a failed load does nothing.
 */
package ads.dialog

import ad.cache.AdFlyweight
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadCallback as AdCallback
import app.ads.AdSlotManager

/**
 * Shows a loaded ad in the fragment's root view once the fragment is resumed.
 */
internal class WalletAdCallback(
    private val fragment: ViewBindingFragment<*>
) : AdCallback {

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        AdSlotManager.instance.refreshAdSlot(1020)

        // launchWhenResumed suspends until the fragment is resumed, so requireActivity and the
        // binding's root are read only then.
        fragment.lifecycleScope.launchWhenResumed {
            val activity = fragment.requireActivity()
            val root = fragment.binding.getRoot() as ViewGroup
            adFlyweight.show(activity, root, null)
        }
    }

    override fun onLoadFailed() {
    }
}
