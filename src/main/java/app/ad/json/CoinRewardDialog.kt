/*
 * Shows a full-screen reward dialog that cannot be cancelled. It animates a coin image in, pulses
 * the watch-ad button and offers watch-ad, install and close actions. Clicking watch requests slot
 * 2000 with this dialog as load callback, and the loaded ad is shown inside rootLayout with this
 * dialog receiving its events. The ad's close report completes a novice task. A matching
 * RewardEvent either shows an extra ad from the slot rolled during exposure, via
 * RewardAdLoadListener, or goes straight to showCoinDialog. That method opens a follow-up dialog
 * and dismisses this one through the overridden, animated dismissAllowingStateLoss.
 */
package app.ad.json

import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.error.AdError
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import base.BaseBindingFragment
import app.databinding.CoinRewardBinding
import app.event.RewardEvent
import util.SystemBars
import service.EventBus
import service.ServiceRegistry
import app.strings.StringLookup as StringDecoder
import app.task.ServerTaskParams
import app.toast.RewardCloseButton
import app.appcontext.AppContextHolder as AppContext
import toast.ToastLogger
import util.ScreenUtils
import com.b.w.mobile.R
import com.b.w.mobile.ui.core.CoinRewardDialogFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import novice.task.NoviceTaskHelper

class CoinRewardDialog : BaseBindingFragment<CoinRewardBinding>(), AdLoadCallback, AdEventListener {

    /**
     * Set only in onAdExposure and null until a roll of 1 or 5 happens; the RewardEvent handler
     * reads it to decide whether an extra ad comes before the coin dialog.
     */
    private var slotId: Int? = null
    /**
     * Kept so onDestroyView can cancel the infinitely repeating button pulse.
     */
    private var buttonAnimator: ValueAnimator? = null
    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Zero dim means no scrim behind the dialog; with MATCH_PARENT width and height the layout
     * itself covers the screen.
     */
    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun onAdClickThrough() {

    }

    /**
     * Runs when the main ad is shown. It refreshes slot 1040, sized to the screen width and the
     * dp_110 dimension in pixels, then may refresh a second slot.
     */
    override fun onAdExposure() {
        activity?.let {
            AdSlotManager.instance.refreshAdSlot(1040, ScreenUtils.getScreenWidth(it), resources.getDimension(
                R.dimen.dp_110).toInt())
            // Rolls 1..5; only 1 and 5 pick a new slot, other rolls keep the previous one
            when ((1..5).random()) {
                1 -> slotId = 1030
                5 -> slotId = 1020
            }

            // slotId survives between exposures, so a roll of 2 to 4 refreshes whatever an earlier
            // roll chose, or nothing if no roll has chosen yet.
            slotId?.let { slotId ->
                AdSlotManager.instance.refreshAdSlot(slotId)
            }
        }
    }

    override fun onAdShowFailed(error: AdError) {
        ToastLogger.show(StringDecoder.decode("", ""))
        hideLoading()
    }

    override fun getDialogTag(): String
        = StringDecoder.decode("", "")

    /**
     * Reports a tracking event and completes the novice task with the closed ad's identifiers,
     * price and activity value; adRefreshId is not passed on to ServerTaskParams.
     */
    override fun onAdCloseReported(adUuid: String, adUnitId: Int, adPlatformId: Int, adId: String, estimatedPrice: Long, adActivityValue: Long, adRefreshId: String) {
        trackEvent(StringDecoder.decode("", ""))
        NoviceTaskHelper.completeTask(
            StringDecoder.decode("", ""),
            ServerTaskParams(adUuid, adUnitId, adPlatformId, adId, estimatedPrice, adActivityValue)
        )
    }

    /**
     * hideLoading runs before show so the loading indicator is gone when the ad renders into
     * rootLayout.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        hideLoading()
        adFlyweight.show(requireActivity(), binding.rootLayout, this)
    }

    override fun onLoadFailed() {
        ToastLogger.show(StringDecoder.decode("", ""))
        hideLoading()
    }

    override fun setupViews() {
        // The same id, 2000, is requested again when the watch button is clicked.
        AdSlotManager.instance.refreshAdSlot(2000)
        // With both off, the dialog closes only through its buttons or the reward flow.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Scale and alpha share one value, going 0.8 to 1.1 to 1 over 500 ms, so the coin
        // overshoots slightly before settling.
        val scaleXAnimator = ValueAnimator.ofFloat(0.8f, 1.1f, 1f)
        scaleXAnimator.addUpdateListener { animation ->
            val scaleValue = animation.animatedValue as Float
            binding.coinImage.scaleX = scaleValue
            binding.coinImage.scaleY = scaleValue
            binding.coinImage.alpha = scaleValue
        }
        scaleXAnimator.duration = 500
        scaleXAnimator.start()

        // Runs in lifecycleScope, so the delays are cancelled with the fragment. The pulse starts
        // once the 500 ms coin entrance ends, and the close button is reported shown about 3.5 s
        // after setup.
        lifecycleScope.launch {
            delay(500)
            val scaleXAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f)
            buttonAnimator = scaleXAnimator
            scaleXAnimator.apply {
                addUpdateListener { animation ->
                    val scaleValue = animation.animatedValue as Float
                    binding.watchAdButton.scaleX = scaleValue
                    binding.watchAdButton.scaleY = scaleValue
                    duration = 800
                    interpolator = LinearInterpolator()
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    startDelay = 300
                }
            }.start()

            delay(3000)
            RewardCloseButton.reportCloseShown(binding.closeButton)
        }

        // Leads to onAdLoaded or onLoadFailed above, since this dialog is the load callback.
        binding.watchAdButton.setOnClickListener {
            AdSlotManager.instance.requestAd(
                2000,
                adFallOutCallback = this,
                coroutineScope = lifecycleScope
            )
        }

        // Calls the base dismiss directly, skipping the shrink animation. The activity is started
        // from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set.
        binding.installButton.setOnClickListener {
            super.dismissAllowingStateLoss()
            val intent = Intent(StringDecoder.decode("", ""))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(StringDecoder.decode("", ""))
            AppContext.getInstance().appContext.startActivity(intent)
        }

        // Goes through the overridden dismiss, so the coin shrinks before the dialog closes.
        binding.closeButton.setOnClickListener {
            RewardCloseButton.reportCloseClick(binding.closeButton)
            dismissAllowingStateLoss()
        }

        // If slotId is set and showAd returns true, an ad for that slot is requested and the coin
        // dialog waits for its close report. Otherwise, including while slotId is still null, the
        // coin dialog opens at once. Example: after a roll of 5, showAd(1020, 0, 0) decides.
        ServiceRegistry.get(EventBus::class.java).subscribe<RewardEvent>(this, Lifecycle.State.STARTED) {
            if (it.action == StringDecoder.decode("", "")) {
                slotId?.let { slotId ->
                    if (AdSlotManager.instance.showAd(slotId, 0, 0)) {
                        AdSlotManager.instance.requestAd(slotId, adFallOutCallback = RewardAdLoadListener(this, it), coroutineScope = lifecycleScope)
                        return@subscribe
                    }
                }
                showCoinDialog(it.coinNum)
            }
        }
    }

    /**
     * Carries the event so its coinNum is still known when the extra ad closes; a failed load does
     * nothing, so no coin dialog follows in that case.
     */
    private class RewardAdLoadListener(val dialog: CoinRewardDialog, val event: RewardEvent): AdLoadCallback {

        /**
         * Only onAdCloseReported acts: once the extra ad closes, it opens the coin dialog with the
         * event's coin count.
         */
        private class RewardAdCallbackAdapter(val dialog: CoinRewardDialog, val event: RewardEvent): AdEventListener {
            override fun onAdClickThrough() {
            }

            override fun onAdExposure() {
            }

            override fun onAdShowFailed(error: AdError) {
            }

            override fun onAdCloseReported(
                adUuid: String,
                adUnitId: Int,
                adPlatformId: Int,
                adId: String,
                estimatedPrice: Long,
                adActivityValue: Long,
                adRefreshId: String
            ) {
                dialog.showCoinDialog(event.coinNum)
            }
        }

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            adFlyweight.show(dialog.requireActivity(), dialog.binding.rootLayout, RewardAdCallbackAdapter(dialog, event))
        }

        override fun onLoadFailed() {
        }
    }

    /**
     * launchWhenResumed holds the block until the fragment is resumed. The block then shows the
     * follow-up dialog on the activity's fragment manager, hides loading and runs this dialog's
     * animated dismiss.
     */
    private fun showCoinDialog(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            currentDialog = null
            val coinRewardDialog = CoinRewardDialogFactory.create(
                coinNum
            )
            coinRewardDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            hideLoading()
            this@CoinRewardDialog.dismissAllowingStateLoss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): CoinRewardBinding {
        return CoinRewardBinding.inflate(inflater, container, false)
    }

    /**
     * Shrinks and fades the coin from 1 to 0 over 300 ms, and only onAnimationEnd calls the base
     * dismiss. super@CoinRewardDialog is needed because a plain super inside the listener object
     * would not refer to this fragment.
     */
    override fun dismissAllowingStateLoss() {
        val scaleXAnimator = ValueAnimator.ofFloat(1f, 0f)
        scaleXAnimator.addUpdateListener { animation ->
            val scaleValue = animation.animatedValue as Float
            binding.coinImage.scaleX = scaleValue
            binding.coinImage.scaleY = scaleValue
            binding.coinImage.alpha = scaleValue
        }
        scaleXAnimator.duration = 300
        scaleXAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                super@CoinRewardDialog.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        scaleXAnimator.start()
    }

    /**
     * Re-applies immersive mode on every resume, such as after returning from an ad or another
     * activity.
     */
    override fun onResume() {
        super.onResume()
        SystemBars.setImmersive(requireActivity(), true)
    }

    override fun onDestroyView() {
        // Stops the infinite pulse before the base class tears down the view it animates.
        buttonAnimator?.cancel()
        super.onDestroyView()
    }
}
