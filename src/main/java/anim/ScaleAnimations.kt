/*
 * Returns an unstarted AnimatorSet that scales X and Y together through the same keyframes.
 */
package anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object ScaleAnimations {
    /**
     * A breathing scale of [view] between [from] and [to] that runs [times] swings in [duration] ms,
     * then comes back to its own size.
     */
    fun createScaleAnimator(view: View, from: Float, to: Float, times: Float, duration: Int): Animator {
        // With times 3, from 0.9 and to 1.1, the keyframes are 1, 1.1, 0.9, 1.1, 1. A fractional
        // times is truncated, and times 0 gives just 1, 1.
        val swings = floatArrayOf(1f) + FloatArray(times.toInt()) { if (it % 2 == 0) to else from } + 1f
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, *swings),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, *swings)
            )
            this.duration = duration.toLong()
        }
    }
}
