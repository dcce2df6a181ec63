/*
 * Provides a base fragment that, when its views are set up, hooks event-bus subscriptions and
 * launch-time dialog and ad logic onto the hosting screen. setupViews subscribes to wallet, popup
 * and magnifier events; these open a screen or dialog, request the slot 1020 ad through
 * AdSlotManager, or both. A loaded ad has its slot refreshed and is then drawn into binding.root,
 * but only while the fragment is resumed. The launch-source extra, read lazily from the activity
 * intent, chooses which launch dialog appears. onPause and a focus poll forward pause and resume
 * to the optional focusCallback, and subclasses customise behaviour through focusCallback,
 * shouldShowAd, onAdClosed and onAdsSkipped.
 */
package ads.dialog

import ad.cache.AdFlyweight
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import app.magnifier.AppState
import base.BaseBindingFragment
import app.magnifier.MagnifierEvent
import app.magnifier.MagnifierResumeEvent
import app.pages.viewmodel.AnimatedItemsDialog
import app.pages.viewmodel.NoviceAwardPrefs
import app.strings.StringLookup
import app.time.TimeUtils
import app.wallet.WalletEvent
import app.wallet.WalletManager
import app.wallet.WalletUpdateEvent
import app.wallet.WithdrawDialog
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import com.b.w.mobile.ui.core.AdDialogFactory
import com.mob.ui.noviceaward.NoviceAwardActivity
import app.popup.AdPopupEvent
import service.EventBus
import service.ServiceRegistry
import app.base.AdCloseListener
import base.BaseFragment
import app.config.AdSwitch
import util.SystemBars
import app.util.ViewHelper
import app.util.DayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import novice.task.NoviceTaskHelper
import app.dialog.LoadingDialog

/**
 * Generic over the binding type, and binding.root is cast to ViewGroup so it can hold rendered
 * ads.
 */
abstract class ViewBindingFragment<VB : ViewBinding> : BaseFragment<VB>() {
    /**
     * Last focus state seen by the polling loop. It starts false, so the first poll that finds the
     * window focused counts as a change and triggers immersive mode and onResume.
     */
    private var windowFocused: Boolean = false
    /**
     * Read once, on first access, from the host activity's intent. requireActivity throws if the
     * fragment is not attached then, so the first read must happen while attached.
     */
    val launchSource: Lazy<String?> = lazy { requireActivity().intent.getStringExtra(StringLookup.lookup("","")) }

    /**
     * Subclasses overriding this must call super, or none of the subscriptions, launch dialogs or
     * focus polling below are set up.
     */
    @CallSuper
    override fun setupViews() {
        lifecycleScope.launch {
            activity?.window?.decorView?.let {
                ViewHelper.focusFlow(it)?.collect { focused ->

                }
            }
        }

        // All five subscriptions below share these options: this fragment as observer, delivery
        // from STARTED on Dispatchers.Main.immediate, and sticky off.
        ServiceRegistry.get(EventBus::class.java).subscribe(
            observer = this,
            eventName = WalletUpdateEvent::class.java.name,
            dispatchState = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) { _: WalletUpdateEvent ->
            openNoviceAward()
        }

        // A wallet event only requests the slot 1020 ad, and WalletAdCallback receives the result.
        ServiceRegistry.get(EventBus::class.java).subscribe(
            observer = this,
            eventName = WalletEvent::class.java.name,
            dispatchState = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) { _: WalletEvent ->
            AdSlotManager.instance.requestAd(
                1020,
                adFallOutCallback = WalletAdCallback(this@ViewBindingFragment),
                coroutineScope = lifecycleScope
            )
        }

        ServiceRegistry.get(EventBus::class.java).subscribe(
            observer = this,
            eventName = AdPopupEvent::class.java.name,
            dispatchState = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) { event: AdPopupEvent ->
            AdSlotManager.instance.requestAd(
                1020,
                adFallOutCallback = PopupAdCallback(this@ViewBindingFragment),
                coroutineScope = lifecycleScope
            )
            // When the current dialog key matches, the tip dialog depends on event.show. Otherwise
            // it depends only on the ad switch being off, and event.show is ignored.
            if (AdDialogFactory.getCurrentDialogKey() == StringLookup.lookup("","")) {
                if (event.show) {
                    val dialog = AdDialogFactory.createTipDialog()
                    dialog.show(childFragmentManager, StringLookup.lookup("",""))
                }
            } else {
                if (!AdSwitch.isOn()) {
                    val dialog = AdDialogFactory.createTipDialog()
                    dialog.show(childFragmentManager, StringLookup.lookup("",""))

                }
            }
        }

        // Delivery can happen in STARTED, so launchWhenResumed holds the loading dialog and ad
        // request until the fragment is resumed.
        ServiceRegistry.get(EventBus::class.java).subscribe(
            observer = this,
            eventName = MagnifierEvent::class.java.name,
            dispatchState = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) { _: MagnifierEvent ->
            lifecycleScope.launchWhenResumed {
                showLoadingDialogAndAd()
            }
        }

        ServiceRegistry.get(EventBus::class.java).subscribe(
            observer = this,
            eventName = MagnifierResumeEvent::class.java.name,
            dispatchState = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) { _: MagnifierResumeEvent ->
            lifecycleScope.launchWhenResumed {
                delayedLoadingDialogCoroutine()
            }
        }

        // TextUtils.isEmpty is true for both null and "", so the novice dialog appears only for an
        // unfinished task with no launch source.
        if (!NoviceTaskHelper.isNoviceTaskCompleted() && TextUtils.isEmpty(
                intentExtra
            )
        ) {
            // The second argument is always false here, because the enclosing condition already
            // requires the task to be incomplete.
            val dialog = AdDialogFactory.create(
                StringLookup.lookup("",""),
                NoviceTaskHelper.isNoviceTaskCompleted()
            )
            dialog.show(
                childFragmentManager,
                StringLookup.lookup("","")
            )
            AdSlotManager.instance.requestAd(
                1020,
                adFallOutCallback = object : AdLoadCallback {
                    // Refreshes the slot first, then defers rendering until resumed, because the
                    // callback can arrive in any lifecycle state.
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        AdSlotManager.instance
                            .refreshAdSlot(1020)
                        lifecycleScope.launchWhenResumed {
                            renderAdCoroutine(adFlyweight)
                        }
                    }

                    // A failed load leaves the novice dialog showing without an ad.
                    override fun onLoadFailed() {}
                },
                coroutineScope = lifecycleScope
            )
        }
        // Two launch-source values skip this whole block and go to onAdsSkipped instead.
        if (intentExtra != StringLookup.lookup("","") && intentExtra != StringLookup.lookup("","")) {
            // Branches are tried in order, so at most one of the ad dialog, tip dialog or withdraw
            // dialog is shown.
            if (shouldShowAd() && !AppState.hasAds) {
                // The listener is passed only when the package name matches. Otherwise
                // AdDialogFactory.show gets null, and onAdClosed is not called from here.
                val listener: AdCloseListener? = if (context?.packageName == StringLookup.lookup("","")) object :
                    AdCloseListener {
                    override fun onClosed() {
                        onAdClosed()
                    }
                } else null
                lifecycleScope.launchWhenResumed {
                    childFragmentManager.let { fragmentManager ->
                        AdDialogFactory.show(
                            fragmentManager,
                            requireActivity(),
                            binding.root as ViewGroup,
                            listener
                        )
                    }
                }
            } else if (!AdSwitch.isOn() && AdDialogFactory.getCurrentDialogKey() == StringLookup.lookup("","")) {
                val dialog = AdDialogFactory.createTipDialog()
                dialog.show(
                    childFragmentManager,
                    StringLookup.lookup("","")
                )
            } else if (NoviceTaskHelper.getZeroTime() == DayHelper.dayOf(TimeUtils.elapsedMillis()).toLong()) {
                val withdrawDialog = WithdrawDialog()
                withdrawDialog.show(
                    childFragmentManager,
                    StringLookup.lookup("","")
                )
            }
        } else {
            // Hook for subclasses, reached only when the launch source equals one of the two
            // skipped values.
            onAdsSkipped()
        }

        // Polls the window focus every second and notifies the focus callback when it changes
        lifecycleScope.launchWhenResumed {
            // The loop has no exit of its own. launchWhenResumed suspends it while not resumed,
            // and the lifecycle scope cancels it on destroy.
            while (true) {
                delay(1000)
                // A detached fragment has no activity, which counts as unfocused.
                val windowFocus = activity?.hasWindowFocus() ?: false
                if (windowFocused != windowFocus) {
                    if (windowFocus) {
                        SystemBars.setImmersive(requireActivity(), true)
                        focusCallback?.onResume()
                    } else {
                        focusCallback?.onPause()
                    }
                    // Stored only on change, so each transition fires one callback.
                    windowFocused = windowFocus
                }
            }
        }
    }

    open fun onAdsSkipped() {

    }

    val intentExtra: String?
        get() = launchSource.value

    /**
     * By default, ads follow novice-task completion. Subclasses can override this.
     */
    open fun shouldShowAd(): Boolean {
        return NoviceTaskHelper.isNoviceTaskCompleted()
    }

    /**
     * Opens the novice-award activity when the day flag is set. Otherwise it adds
     * AnimatedItemsDialog to the activity's fragment manager, and commitAllowingStateLoss lets the
     * add go ahead even after state was saved.
     */
    fun openNoviceAward() {
        if (NoviceAwardPrefs.isDaySet()) {
            requireActivity().startActivity(Intent(context, NoviceAwardActivity::class.java))
        } else {
            requireActivity().supportFragmentManager.beginTransaction()
                .add(AnimatedItemsDialog(), StringLookup.lookup("","")).commitAllowingStateLoss()
        }
    }

    /**
     * Null by default, so focus notifications do nothing unless a subclass overrides this.
     */
    open val focusCallback: FocusCallback?
        get() = null

    open fun onAdClosed() {
    }

    override fun onPause() {
        super.onPause()
        // Both this and the focus poll call onPause, so one pause can reach the callback twice.
        focusCallback?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // While the wallet guide is active, resume posts a MagnifierEvent, which the setupViews
        // subscription turns into the loading dialog and ad request.
        if (WalletManager.guideActive) {
            ServiceRegistry.get(EventBus::class.java)
                .post(MagnifierEvent::class.java.name, MagnifierEvent(), 0)
        } else {
            if (AppState.hasAds) {
                // The main dialog is created only if no fragment has that tag. showNow commits
                // synchronously, so the lookup just below can already find it.
                if (childFragmentManager.findFragmentByTag(StringLookup.lookup("","")) == null) {
                    if (AppState.canShow()) {
                        val dialog = AdDialogFactory.createMainDialog()
                        dialog.showNow(childFragmentManager, StringLookup.lookup("",""))
                    }
                }
                val fragment = childFragmentManager.findFragmentByTag(StringLookup.lookup("",""))
                // setupViews is rerun on the tagged child every time this fragment resumes with
                // ads on, whether or not the child was just created.
                if (fragment != null && fragment is BaseBindingFragment<*>) {
                    fragment.setupViews()
                }
            }
        }
    }

    // Shows the loading dialog, then requests the slot 1020 ad only for the matching dialog types.
    private suspend fun showLoadingDialogAndAd() {
        val d: LoadingDialog = AdDialogFactory.loadingDialog()
        // The callback is attached before show, so it is in place when the dialog appears.
        d.setCallback(DialogShowCallback(d))
        d.show(childFragmentManager, StringLookup.lookup("", ""))
        // The dialog key is checked only after a 200 ms pause that follows the show call.
        delay(200)
        if (AdDialogFactory.getCurrentDialogKey() == StringLookup.lookup("", "")
            || AdDialogFactory.getCurrentDialogKey() == StringLookup.lookup("", "")
            || AdDialogFactory.getCurrentDialogKey() == StringLookup.lookup("", "")
        ) AdSlotManager.instance.requestAd(1020, adFallOutCallback = AdLoadedCallback(this), coroutineScope = lifecycleScope)
    }

    // Shows the dialog on the activity, waits two seconds, then requests the slot 1020 ad.
    private suspend fun delayedLoadingDialogCoroutine() {
        // Unlike the loading path, this dialog is shown on the activity's fragment manager, not
        // this fragment's child manager.
        val ld = AdDialogFactory.create(StringLookup.lookup("", ""))
        ld.show(requireActivity().getSupportFragmentManager(), StringLookup.lookup("", ""))
        // After two seconds the ad is requested without checking the dialog key.
        delay(2000)
        AdSlotManager.instance
            .requestAd(1020, adFallOutCallback = ViewBindingFragment.AdLoadedCallback(this), coroutineScope = this.lifecycleScope)
    }

    /**
     * Draws the ad into this fragment's root view. The cast throws ClassCastException if
     * binding.root is not a ViewGroup.
     */
    private fun renderAdIntoRoot(flyweight: AdFlyweight) {
        val host = requireActivity()
        val container: ViewGroup = binding.root as ViewGroup
        flyweight.show(host, container, null)
    }

    /**
     * Same rendering as renderAdIntoRoot, but called from the novice-dialog ad callback in
     * setupViews.
     */
    private fun renderAdCoroutine(flyweight: AdFlyweight) {
        val host = requireActivity()
        val container: ViewGroup = binding.root as ViewGroup
        flyweight.show(host, container, null)
    }

    /**
     * Keeps a reference to the fragment for as long as AdSlotManager holds this callback.
     */
    internal class AdLoadedCallback(binder: ViewBindingFragment<*>) : AdLoadCallback {
        private val binder: ViewBindingFragment<*>

        init {
            this.binder = binder
        }

        /**
         * Refreshes slot 1020 before rendering, and the ad is drawn only once the fragment is
         * resumed.
         */
        override fun onAdLoaded(flyweight: AdFlyweight) {
            AdSlotManager.instance.refreshAdSlot(1020)
            binder.lifecycleScope.launchWhenResumed { binder.renderAdIntoRoot(flyweight) }
        }

        /**
         * A failed load shows nothing, and the loading dialog stays under its own callback.
         */
        override fun onLoadFailed() {
        }
    }
}
