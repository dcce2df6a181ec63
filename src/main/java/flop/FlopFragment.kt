/*
 * Runs a grid of nine cards that open one after another, plus two ad slots. setupViews fills the
 * adapter with nine closed cards, starts its sequence after 100 ms and ties the switch and count
 * text to the view model's flows. The adapter reports a position through onIndexChanged, which
 * spends one count and shows a reward dialog. Only if the reward fired before the dialog's onReady
 * does flopNext run, 700 ms later. flopNext opens the next closed card, or resets all nine once
 * every card is open.
 */
package flop

import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.error.AdError
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import com.b.w.mobile.ui.core.AdDialogFactory
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.flop.FlopAdapter
import common.AdContext
import base.BaseFragment
import common.GridSpacingItemDecoration
import base.FragmentActivityCallback as RewardDialogListener
import app.strings.StringLookup as StringCipher
import databinding.FragmentFlopBinding
import app.flop.FlopAnimStatus
import app.flop.FlopState
import app.flop.FlopViewModel
import app.flop.IndexListener
import reward.RewardCallback as RewardListener
import toast.ToastLogger as ToastUtils
import util.AdActions
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment is passed to FlopAdapter as its IndexListener, so the adapter's position reports
 * arrive in onIndexChanged.
 */
class FlopFragment : BaseFragment<FragmentFlopBinding>(),
    IndexListener {

    /**
     * Supplies the floppedState and flopCount flows and the calls that change them, scoped to this
     * fragment.
     */
    private val viewModel: FlopViewModel by viewModels()

    /**
     * Lazy because requireContext only works once the fragment is attached; setupViews is the
     * first to touch it.
     */
    private val flopAdapter: FlopAdapter by lazy {
        FlopAdapter(requireContext(), this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFlopBinding.inflate(inflater, container, false)

    override fun getTitle(): String = StringCipher.decrypt("", "")

    override fun setupViews() {
        //展示广告
        if (AdSlotManager.instance.showAd(1020, 0, 0)) {
            // Slot 1020 is requested only when showAd returns true; the loaded ad is shown and the
            // slot refreshed only if AdContext has a current activity.
            AdSlotManager.instance.requestAd(
                1020,
                adFallOutCallback = object : AdLoadCallback {
                    override fun onAdLoaded(ad: AdFlyweight) {
                        //展示广告内容
                        if(AdContext.getInstance().currentActivity!=null){
                            ad.show(requireActivity(), binding.container, null)
                            //设置广告展示过
                            AdSlotManager.instance.refreshAdSlot(1020)
                        }
                    }

                    override fun onLoadFailed() {}
                },
                coroutineScope = lifecycleScope
            )
        }
        binding.flopList.adapter = flopAdapter
        // Three columns, with the same grid_spacing dimension passed for both spacing arguments.
        binding.flopList.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                resources.getDimension(R.dimen.grid_spacing).toInt(),
                resources.getDimension(R.dimen.grid_spacing).toInt(),
                false
            )
        )
        // Starts with nine cards, each closed and in STILLNESS; flopNext rebuilds this same list
        // once every card is open.
        flopAdapter.setItems(
            listOf(
                FlopState(false, FlopAnimStatus.STILLNESS),
                FlopState(false, FlopAnimStatus.STILLNESS),
                FlopState(false, FlopAnimStatus.STILLNESS),
                FlopState(false, FlopAnimStatus.STILLNESS),
                FlopState(false, FlopAnimStatus.STILLNESS),
                FlopState(false, FlopAnimStatus.STILLNESS),
                FlopState(false, FlopAnimStatus.STILLNESS),
                FlopState(false, FlopAnimStatus.STILLNESS),
                FlopState(false, FlopAnimStatus.STILLNESS)
            ),
            true
        )
        (binding.flopList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Change animations are switched off and then the animator is removed, so
        // notifyItemChanged rebinds a card without the list's own default animation.
        binding.flopList.itemAnimator = null
        // Waits 100 ms after setup before calling startSequence on the adapter.
        lifecycleScope.launch {
            delay(100L)
            flopAdapter.startSequence()
        }
        // The switch mirrors floppedState only while resumed, whereas the count text below updates
        // from the created state on.
        lifecycleScope.launchWhenResumed {
            viewModel.floppedState.collect {
                binding.flopSwitch.isChecked = it
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.flopCount.collect {
                binding.countText.text = it.toString()
            }
        }
        // User toggles are written back to the view model, whose floppedState flow then sets the
        // switch again.
        binding.flopSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFlopped(isChecked)
        }
        //展示广告
        AdSlotManager.instance.requestAd(
            1040,
            resources.getDimension(R.dimen.float_ad_width).toInt(),
            0,
            object : AdLoadCallback {
                // The container is cleared before showing, so only this ad sits in it; a show
                // failure or a close report hides the container.
                override fun onAdLoaded(ad: AdFlyweight) {
                    AdActions.clearContainer(binding.adContainer)
                    ad.show(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdClickThrough() {
                        }

                        override fun onAdShowFailed(error: AdError) {
                            AdActions.hideContainer(binding.adContainer)
                        }

                        override fun onAdCloseReported(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            AdActions.hideContainer(binding.adContainer)
                        }

                        override fun onAdExposure() {}
                    })
                }

                override fun onLoadFailed() {}
            },
            lifecycleScope
        )
    }

    /**
     * Does nothing while the switch is off. Otherwise it marks one closed card FLOP and rebinds
     * just that row, or, when no card is closed, replaces all nine with fresh closed cards.
     */
    fun flopNext(position: Int) {
        if (binding.flopSwitch.isChecked) {
            if (flopAdapter.items.any { !it.flopped }) {
                // The next card after this one, with wrap-around, that is not open yet
                val next = (1..flopAdapter.items.size).map { (position + it) % flopAdapter.items.size }.first { !flopAdapter.items[it].flopped }
                flopAdapter.items[next].flopAnimStatus = FlopAnimStatus.FLOP
                flopAdapter.notifyItemChanged(next)
            } else {
                // Every card is open, so the grid starts over with nine closed cards.
                flopAdapter.setItems(
                    listOf(
                        FlopState(false, FlopAnimStatus.STILLNESS),
                        FlopState(false, FlopAnimStatus.STILLNESS),
                        FlopState(false, FlopAnimStatus.STILLNESS),
                        FlopState(false, FlopAnimStatus.STILLNESS),
                        FlopState(false, FlopAnimStatus.STILLNESS),
                        FlopState(false, FlopAnimStatus.STILLNESS),
                        FlopState(false, FlopAnimStatus.STILLNESS),
                        FlopState(false, FlopAnimStatus.STILLNESS),
                        FlopState(false, FlopAnimStatus.STILLNESS)
                    ),
                    true
                )
            }
        }
    }

    /**
     * With a count of 0, only a toast is shown and nothing is spent. Otherwise one count is
     * deducted before the dialog appears, so it is spent even if no reward follows.
     */
    override fun onIndexChanged(position: Int) {
        val enoughFlop = viewModel.flopCount.value != 0
        if (!enoughFlop) {
            ToastUtils.show(StringCipher.decrypt("", ""))
        } else {
            lifecycleScope.launchWhenResumed {
                viewModel.decrementFlopCount()
                val replaceable = AdDialogFactory.create(StringCipher.decrypt("", ""))
                // set once the reward callback fires; checked when the dialog reports back
                var rewarded = false
                replaceable.setRewardCallback(object : RewardListener {
                    override fun onReward() {
                        rewarded = true
                    }
                })
                // Reads the rewarded flag set by the reward callback. If it is still false when
                // onReady fires, the chain stops at this card.
                replaceable.setActivityCallback(object : RewardDialogListener {
                    override fun onReady(activity: FragmentActivity) {
                        if (rewarded) {
                            lifecycleScope.launchWhenResumed {
                                // After a 700 ms pause, the next closed card after this position
                                // is opened.
                                delay(700L)
                                flopNext(position)
                            }
                        }
                    }
                })
                // Shown through childFragmentManager, so the dialog belongs to this fragment.
                replaceable.show(childFragmentManager, StringCipher.decrypt("", ""))
            }
        }
    }

}
