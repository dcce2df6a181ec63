/*
 * Drives a list of flop tiles in which standby, shown by an idle scale animation, passes from one
 * unflopped tile to the next, wrapping around, whenever that animation ends or is cancelled.
 * Binding picks each tile's drawable and enabled state from its FlopState and keeps one idle
 * animator per state. Tapping a tile plays a spin, grow, rotate-back and shrink sequence. When the
 * sequence ends, the state is marked flopped and its index is reported to the IndexListener.
 * startSequence must be called to put the first tile into standby.
 */
package com.b.w.mobile.ui.flop

import base.BindingAdapter

import anim.ScaleAnimations

import app.flop.FlopAnimStatus
import app.flop.FlopState
import app.flop.IndexListener

import app.strings.StringLookup as Messages

import databinding.FlopItemBinding

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class FlopAdapter(context: Context, private val onFlopListener: IndexListener) : BindingAdapter<FlopState, FlopItemBinding>(context) {

    /**
     * Guards startSequence so the first tile is put into standby at most once per adapter.
     */
    private var started: Boolean = false

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): FlopItemBinding {
        return FlopItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBind(binding: FlopItemBinding, data: FlopState) {
        if (data.flopped) {
            binding.flopImage.setImageResource(R.drawable.img_flopped)
        } else {
            binding.flopImage.setImageResource(R.drawable.img_unflopped)
        }
        // A tap is allowed only on an unflopped tile whose flop sequence is not running.
        binding.flopImage.isEnabled = !data.flopped && data.flopAnimStatus != FlopAnimStatus.RUNNING
        binding.flopImage.setOnClickListener { view -> playFlopAnimation(binding, data, view) }
        when (data.flopAnimStatus) {
            // The idle animator is created once and kept on the FlopState, so later rebinds of the
            // same state reuse it instead of adding more listeners.
            FlopAnimStatus.STILLNESS -> if (null == data.flopAnim) {
                data.flopAnim = ScaleAnimations.createScaleAnimator(binding.flopImage, 0.9f, 1.1f, 10f, 1000)
                data.flopAnim!!.addListener(StillnessListener(data, this))
            }
            // STANDBY is set by startSequence or flopNext; the stored idle animator then plays,
            // and its end or cancel hands standby on.
            FlopAnimStatus.STANDBY -> if (!data.flopped) {
                data.flopAnim?.start()
            }
            // FLOP simulates a tap so the flop sequence starts without user input.
            FlopAnimStatus.FLOP -> binding.flopImage.performClick()
            else -> {
            }
        }
    }

    private fun playFlopAnimation(binding: FlopItemBinding, data: FlopState, v: View) {
        // The four steps run one after another for 1100 + 500 + 550 + 500 ms, about 2650 ms in
        // all.
        val spinAnimation = ObjectAnimator.ofFloat(binding.flopImage, Messages.decode("", ""), 0f, 720f)
        spinAnimation.duration = 1100

        val growAnimation = ValueAnimator.ofFloat(1.0f, 1.12f)
        growAnimation.duration = 500
        growAnimation.addUpdateListener { animation -> applyGrowScale(binding, animation) }

        val rotateBackAnimation = ObjectAnimator.ofFloat(binding.flopImage, Messages.decode("", ""), 0f, -360f)
        rotateBackAnimation.duration = 550
        // Swaps in the flopped drawable after the rotate-back step and before the shrink step.
        rotateBackAnimation.addListener(ImageResetListener(binding))

        val shrinkAnimation = ValueAnimator.ofFloat(1.12f, 1.0f)
        shrinkAnimation.duration = 500
        shrinkAnimation.addUpdateListener { animation -> applyShrinkScale(binding, animation) }

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(spinAnimation, growAnimation, rotateBackAnimation, shrinkAnimation)
        animatorSet.start()
        // Cancelling the idle animator fires StillnessListener, which sets STILLNESS and passes
        // standby on; RUNNING is assigned after this so the listener does not overwrite it.
        data.flopAnim?.cancel()
        // Clears any scale or rotation left by the idle animation before the sequence drives the
        // view.
        binding.flopImage.scaleX = 1f
        binding.flopImage.scaleY = 1f
        binding.flopImage.rotation = 0f
        data.flopAnimStatus = FlopAnimStatus.RUNNING
        binding.flopImage.isEnabled = false
        // When the whole set ends, FlopEndListener records the result for this state.
        animatorSet.addListener(FlopEndListener(data, binding, this))
    }

    // Puts the next item (wrapping around) that is neither flopped nor running into standby.
    private fun flopNext(currentData: FlopState) {
        // Returns when every item is flopped; otherwise the recursion below would keep looking for
        // a target.
        if (items.all { it.flopped }) {
            return
        }
        // Wraps around: with 3 items, current index 2 gives next index 0. The current index is
        // found by equality through indexOf.
        val nextIndex = if (items.indexOf(currentData) == items.size - 1) 0 else items.indexOf(currentData) + 1
        val nextData = this.items[nextIndex]
        if (!nextData.flopped && nextData.flopAnimStatus !== FlopAnimStatus.RUNNING) {
            nextData.flopAnimStatus = FlopAnimStatus.STANDBY
            notifyItemChanged(nextIndex)
        } else {
            // Skips a flopped or running item by recursing from it to the one after.
            flopNext(nextData)
        }
    }

    fun startSequence() {
        if (!started) {
            // Set even when items is empty, so a call made after items arrive does nothing.
            started = true
            if (items.isNotEmpty()) {
                items[0].flopAnimStatus = FlopAnimStatus.STANDBY
                notifyItemChanged(0)
            }
        }
    }

    private class StillnessListener(private val data: FlopState, private val adapter: FlopAdapter) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        /**
         * The idle animation finished, so this tile returns to STILLNESS and standby moves to the
         * next eligible tile.
         */
        override fun onAnimationEnd(animation: Animator) {
            data.flopAnimStatus = FlopAnimStatus.STILLNESS
            adapter.flopNext(data)
        }

        override fun onAnimationCancel(animation: Animator) {
            data.flopAnimStatus = FlopAnimStatus.STILLNESS
            adapter.flopNext(data)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private class FlopEndListener(private val data: FlopState, private val binding: FlopItemBinding, private val adapter: FlopAdapter) : Animator.AnimatorListener {

        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            // Marks the state flopped without notifying the adapter. The view is updated directly
            // and the index goes to onFlopListener.
            data.flopped = true
            data.flopAnimStatus = FlopAnimStatus.STILLNESS
            binding.flopImage.isEnabled = false
            adapter.onFlopListener.onIndexChanged(adapter.items.indexOf(data))
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }

    private class ImageResetListener(private val binding: FlopItemBinding) : Animator.AnimatorListener {

        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            binding.flopImage.setImageResource(R.drawable.img_flopped)
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }

    companion object {

        /**
         * Applies the grow step, 1.0 to 1.12, to both axes.
         */
        private fun applyGrowScale(binding: FlopItemBinding, animation: ValueAnimator) {
            val scale = animation.animatedValue as Float
            binding.flopImage.scaleX = scale
            binding.flopImage.scaleY = scale
        }

        /**
         * Applies the shrink step, 1.12 back to 1.0, to both axes.
         */
        private fun applyShrinkScale(binding: FlopItemBinding, animation: ValueAnimator) {
            val scale = animation.animatedValue as Float
            binding.flopImage.scaleX = scale
            binding.flopImage.scaleY = scale
        }
    }
}
