package ads.dialog

import ad.cache.AdFlyweight
import app.ads.AdLoadCallback as AdListener
import app.ads.AdSlotManager
import app.dialog.LoadingDialog
import app.strings.StringLookup
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.b.w.mobile.ui.core.AdDialogFactory
import kotlinx.coroutines.delay

class ViewBindingFragment : Fragment() {
    private lateinit var binding: ViewBinding

    // Shows the loading dialog, then requests the slot 1020 ad only for the matching dialog types.
    private suspend fun showLoadingDialogAndAd() {
        val d: LoadingDialog = AdDialogFactory.loadingDialog()
        d.setCallback(DialogShowCallback(d))
        d.show(childFragmentManager, StringLookup.lookup("", ""))
        delay(200)
        if (AdDialogFactory.getCurrentDialogKey() == StringLookup.lookup("", "")
            || AdDialogFactory.getCurrentDialogKey() == StringLookup.lookup("", "")
            || AdDialogFactory.getCurrentDialogKey() == StringLookup.lookup("", "")
        ) AdSlotManager.instance.requestAd(1020, adFallOutCallback = LoadingAdListener(this), coroutineScope = lifecycleScope)
    }

    // Shows the dialog on the activity, waits two seconds, then requests the slot 1020 ad.
    private suspend fun delayedLoadingDialogCoroutine() {
        val ld = AdDialogFactory.create(StringLookup.lookup("", ""))
        ld.show(requireActivity().getSupportFragmentManager(), StringLookup.lookup("", ""))
        delay(2000)
        AdSlotManager.instance
            .requestAd(1020, adFallOutCallback = ViewBindingFragment.AdLoadedCallback(this), coroutineScope = this.lifecycleScope)
    }

    private fun renderAdIntoRoot(flyweight: AdFlyweight) {
        val host = requireActivity()
        val container: ViewGroup = binding.root as ViewGroup
        flyweight.show(host, container, null)
    }

    private fun renderAdCoroutine(flyweight: AdFlyweight) {
        val host = requireActivity()
        val container: ViewGroup = binding.root as ViewGroup
        flyweight.show(host, container, null)
    }

    internal class AdLoadedCallback(binder: ViewBindingFragment) : AdListener {
        private val binder: ViewBindingFragment

        init {
            this.binder = binder
        }

        override fun onAdLoaded(flyweight: AdFlyweight) {
            AdSlotManager.instance.refreshAdSlot(1020)
            binder.lifecycleScope.launchWhenResumed { binder.renderAdIntoRoot(flyweight) }
        }

        override fun onLoadFailed() {
        }
    }
}
