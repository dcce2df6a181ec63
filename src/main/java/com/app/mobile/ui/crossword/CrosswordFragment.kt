/*
 * Drives a crossword screen: setupViews wires two adapters and the grid view, then collects six
 * view-model flows that update labels, switch between the play views and the out-of-tokens panel,
 * and feed cells, suggestions and answers into the UI. Tapping a suggestion goes to onItemClick,
 * where a match with the grid's cross letter opens a reward dialog that reveals the answer, and
 * any other letter plays a wrong-answer effect. When the grid's correct-answer animation ends,
 * onAnswerRightAnimEnd loads the next cells and suggestions. The hint buttons request an ad whose
 * close resets tokens and reloads the puzzle.
 */
package com.app.mobile.ui.crossword

import android.animation.Animator
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import ads.tracking.AdEventTracker
import base.BaseFragment
import base.FragmentActivityCallback
import base.ItemClickCallback
import com.b.w.mobile.ui.core.AdDialogFactory
import com.b.w.mobile.ui.core.R as CoreR
import app.dictionary.prefill.DatabasePrefill
import databinding.FragmentCrosswordBinding
import ad.error.AdError
import crosswordgame.CrosswordViewModel
import crosswordgame.TimesConfig
import crosswordgame.WordAdapter
import media.SoundEffects
import media.SoundPlayer
import reward.RewardCallback
import reward.RewardDialogFragment
import app.strings.StringLookup
import util.SystemBars
import toast.ToastLogger
import util.hide
import util.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CrosswordFragment : BaseFragment<FragmentCrosswordBinding>(),
    ItemClickCallback<String>, CrosswordGridView.OnAnswerRightAnimEndListener {

    private val viewModel by viewModels<CrosswordViewModel>()

    /**
     * Built lazily because it needs a context, so the first access must come after the fragment is
     * attached; setting the callback routes every suggestion click to onItemClick.
     */
    private val wordAdapter by lazy {
        WordAdapter(requireContext()).apply {
            callback = this@CrosswordFragment
        }
    }

    /**
     * Paused in onPause and released in onDestroy; because it is lazy, a fragment that never
     * played a sound creates the player only in order to release it.
     */
    private val soundPlayer by lazy { SoundPlayer() }

    private val gridAdapter by lazy { CrosswordGridAdapter(requireContext()) }

    /**
     * A single instance is shared by both hint buttons, so they behave the same way.
     */
    private val hintClickListener by lazy { HintClickListener() }

    override fun getTitle() = StringLookup.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCrosswordBinding.inflate(inflater, container, false)

    override fun setupViews() {

        // Runs before any flow is collected and before loadCellsAndSuggestions is called below.
        DatabasePrefill.initialize(requireContext())

        binding.levelText.typeface = Typeface.createFromAsset(requireContext().assets, StringLookup.decode("", ""))
        binding.levelText.paint.isFakeBoldText = true
        binding.wordList.adapter = wordAdapter
        binding.gridList.adapter = gridAdapter
        binding.hintAnimation.addAnimatorListener(object: Animator.AnimatorListener{
            override fun onAnimationCancel(p0: Animator) {
            }

            // Each end schedules the next play, so the animation loops with a 1500 ms gap; the
            // loop runs in the fragment's lifecycleScope, not the view's.
            override fun onAnimationEnd(p0: Animator) {
                // Replay the hint animation after a short pause
                lifecycleScope.launch {
                    delay(1500L)
                    binding.hintAnimation.playAnimation()
                }
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }

        })
        binding.hintAnimation.playAnimation()
        binding.hintAnimation.setOnClickListener {
            val dialog: RewardDialogFragment =
                AdDialogFactory.create(StringLookup.decode("", ""))
            dialog.show(childFragmentManager, StringLookup.decode("", ""))
        }

        binding.crossGrid.setOnAnswerRightAnimEndListener(this)
        // Each collector runs on the view lifecycle and is suspended while that lifecycle is below
        // CREATED; a null config is skipped and leaves the labels unchanged.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.crosswordConfig.collect {
                if (null != it) {
                    binding.levelText.text = "${it.readIncreaseTimes()}"
                    binding.hintButton.text = getString(R.string.hintCountFormat, it.readIncreaseTimes())
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.tokensLeft.collect {
                binding.timerText.text = getString(R.string.timeLeftFormat, it)
                // A count of zero hides the word list and grid and shows the hint button and timer
                // panel; any other value reverses this. The time-up sound plays only while the
                // fragment is visible.
                if (it == 0) {
                    if (isVisible) {
                        soundPlayer.play(CoreR.raw.soundTimeUp, 0)
                    }
                    binding.hintButton.show()
                    binding.timerPanel.show()
                    binding.wordList.hide()
                    binding.crossGrid.hide()
                } else {
                    binding.hintButton.hide()
                    binding.timerPanel.hide()
                    binding.wordList.show()
                    binding.crossGrid.show()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.revealsLeft.collect {
                binding.scoreText.text = getString(R.string.revealsLeftFormat, it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.lastAnswer.collect {
                if (null != it) {
                    // Both parts of the pair are forced non-null, so a pair holding a null part
                    // throws here.
                    binding.crossGrid.setWords(it.first!!, it.second!!)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.suggestions.collect {
                if (!it.isNullOrEmpty()) {
                    // The cross letter is appended and the list is shuffled, so the matching
                    // letter sits at a random position among the options; for example, suggestions
                    // A, B, C plus cross letter D give four items in random order. A null or empty
                    // list keeps the previous items.
                    wordAdapter.setItems((it + binding.crossGrid.crossLetter).shuffled(), true)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.cells.collect {
                if (!it.isNullOrEmpty()) {
                    gridAdapter.setItems(it, true)
                }
            }
        }

        // The config is set before the first load, so the config collector has a value when the
        // grid first fills.
        viewModel.setCrosswordConfig(TimesConfig(20, 20, 10, 5))
        viewModel.loadCellsAndSuggestions()

        binding.hintButton.setOnClickListener(hintClickListener)
        binding.hintButtonAlt.setOnClickListener(hintClickListener)
    }

    /**
     * Chains puzzles: every correct-answer animation ends by loading the next set.
     */
    override fun onAnswerRightAnimEnd() {
        viewModel.loadCellsAndSuggestions()
    }

    override fun onItemClick(t: String) {
        // Only the letter equal to the grid's cross letter takes the reward path; every other
        // letter falls through to the wrong-answer effect.
        if (t == binding.crossGrid.crossLetter) {
            // The current position is tracked before advancePosition moves it below.
            AdEventTracker.trackAdTrigger(StringLookup.decode("", ""), customParams = mapOf(StringLookup.decode("", "") to viewModel.currentPosition))
            // Either callback reveals the answer, but only once
            var rewarded = false
            val dialog: RewardDialogFragment =
                AdDialogFactory.create(StringLookup.decode("", ""))
            dialog.setRewardCallback(object: RewardCallback{
                override fun onReward() {
                    if (!rewarded) {
                        rewarded = true
                        binding.crossGrid.showAnswer(t, lifecycleScope)
                    }
                }
            })
            dialog.setActivityCallback(object: FragmentActivityCallback {
                override fun onReady(activity: FragmentActivity) {
                    if (!rewarded) {
                        rewarded = true
                        binding.crossGrid.showAnswer(t, lifecycleScope)
                    }
                }
            })
            dialog.show(childFragmentManager, StringLookup.decode("", ""))
            // Runs right after the dialog is shown, not inside a callback, so the position
            // advances even if no reward is given.
            viewModel.advancePosition()
        } else {
            AdEventTracker.trackAdTrigger(StringLookup.decode("", ""))
            binding.crossGrid.animateCrossCell()
            SoundEffects.instance.play(CoreR.raw.soundWrong)
        }
    }

    override fun onResume() {
        super.onResume()
        SystemBars.setImmersive(requireActivity(), false)
    }

    override fun onPause() {
        super.onPause()
        soundPlayer.pause()
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        soundPlayer.release()
    }

    /**
     * An inner class so it can reach viewModel, binding and the fragment's loading helpers.
     */
    inner class HintClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            AdEventTracker.trackAdTrigger(StringLookup.decode("", ""))
            // The toast does not stop the click; loading is still shown and the ad still requested
            // when no reveals remain.
            if (viewModel.revealsLeft.value == 0) {
                ToastLogger.show(StringLookup.decode("", ""))
            }
            showLoading(StringLookup.decode("", ""))
            // Both outcomes hide the loading indicator first; the request is tied to
            // lifecycleScope, so it ends with the fragment.
            AdSlotManager.instance.requestAd(2000, adFallOutCallback = object: AdLoadCallback {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    hideLoading()
                    adFlyweight.show(requireActivity(), binding.adContainer, object: AdEventListener {
                        override fun onAdCloseReported(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            ToastLogger.show(StringLookup.decode("", ""))
                            // Tokens are reset before reloading, so the token collector switches
                            // back to the play views as the new cells and suggestions arrive.
                            viewModel.resetTokens()
                            viewModel.loadCellsAndSuggestions()
                        }

                        override fun onAdShowFailed(adError: AdError) {
                            // A failed show only toasts and leaves tokens and the puzzle
                            // unchanged.
                            ToastLogger.show(StringLookup.decode("", ""))
                        }

                        override fun onAdClickThrough() {
                        }

                        override fun onAdExposure() {
                        }

                    })
                }

                override fun onLoadFailed() {
                    hideLoading()
                    ToastLogger.show(StringLookup.decode("", ""))
                }
            }, coroutineScope = lifecycleScope)

        }

    }

}
