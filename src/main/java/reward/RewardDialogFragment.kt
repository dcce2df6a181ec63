/*
 * The fragment is its own ad-load callback and ad-event listener, so one instance carries a
 * request from the button to its result. Its arguments choose the mode: with_ad shows the button,
 * and a reward amount replaces the message. The tag comes from dialog_key. The reward flag and
 * both callbacks live only in the instance and are set by the caller after creation.
 */
package reward

import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.error.AdError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import base.BaseBindingFragment
import base.FragmentActivityCallback

/**
 * The reward dialog: "watch a video to get the reward". Its button asks [AdSlotManager] for the
 * reward slot's ad and shows it over the activity; the ad's report earns the reward once, and its
 * close hands the activity back and closes the dialog. A dialog made without an ad only shows its
 * tip. A failed load says so and lets the user try again.
 */
class RewardDialogFragment : BaseBindingFragment<DialogRewardBinding>(), AdLoadCallback, AdEventListener {

    private var rewardCallback: RewardCallback? = null
    private var activityCallback: FragmentActivityCallback? = null
    private var rewarded = false

    fun setRewardCallback(callback: RewardCallback?) {
        rewardCallback = callback
    }

    fun setActivityCallback(callback: FragmentActivityCallback?) {
        activityCallback = callback
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardBinding =
        DialogRewardBinding.inflate(inflater, container, false)

    override fun getDialogTag(): String = requireArguments().getString(ARG_KEY).orEmpty()

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupViews() {
        // with_ad defaults to true. For example, newInstance(50) sets it false, so the dialog
        // shows the claimed text for 50 with no button.
        val withAd = requireArguments().getBoolean(ARG_WITH_AD, true)
        val claimed = requireArguments().getInt(ARG_REWARD, -1)
        // -1 means no reward amount. Any amount from 0 up, 0 included, shows the claimed text.
        if (claimed >= 0) {
            binding.messageText.text = getString(R.string.reward_dialog_claimed, claimed)
        } else {
            binding.messageText.setText(if (withAd) R.string.reward_dialog_message else R.string.reward_dialog_tip)
        }
        binding.confirmButton.visibility = if (withAd) View.VISIBLE else View.GONE
        binding.confirmButton.setOnClickListener {
            // The button stays disabled until a failure re-enables it, so repeated taps cannot
            // start parallel requests.
            it.isEnabled = false
            AdSlotManager.instance.requestAd(REWARD_SLOT, adFallOutCallback = this, coroutineScope = lifecycleScope)
        }
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        // The fragment may already be detached when the load answers; the ad is then not shown.
        val host = activity ?: return
        // The ad is drawn over the whole activity content, and this fragment receives its events.
        adFlyweight.show(host, host.findViewById(android.R.id.content), this)
    }

    override fun onLoadFailed() {
        // Once the dialog's view is gone, the binding must not be touched.
        if (view == null) return
        binding.messageText.setText(R.string.reward_dialog_failed)
        binding.confirmButton.isEnabled = true
    }

    override fun onAdClickThrough() {
    }

    override fun onAdShowFailed(adError: AdError) {
        onLoadFailed()
    }

    override fun onAdCloseReported(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        // Close reports after the first are ignored.
        if (rewarded) return
        rewarded = true
        rewardCallback?.onReward()
    }

    override fun onAdExposure() {
        // Exposure, not close, hands the activity to activityCallback and dismisses the dialog.
        // The state-loss variant avoids an exception if the state was already saved.
        activity?.let { activityCallback?.onReady(it) }
        dismissAllowingStateLoss()
    }

    companion object {
        /** The reward-video slot that the dialog's button asks for. */
        const val REWARD_SLOT = 2001
        private const val ARG_KEY = "dialog_key"
        private const val ARG_WITH_AD = "with_ad"
        private const val ARG_REWARD = "reward"

        fun newInstance(key: String, withAd: Boolean): RewardDialogFragment =
            RewardDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY, key)
                    putBoolean(ARG_WITH_AD, withAd)
                }
            }

        /** The dialog that tells the [reward] the user has just claimed. */
        fun newInstance(reward: Int): RewardDialogFragment =
            newInstance("claimed", false).apply { requireArguments().putInt(ARG_REWARD, reward) }
    }
}
