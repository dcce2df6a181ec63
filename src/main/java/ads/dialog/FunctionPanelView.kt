/*
 * A TextView driven by one ValueAnimator that fades it in, swaps the text and fades it out. Set
 * showText, hideText and duration before startAnimation, and add listeners first to hear the end.
 */
package ads.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * The function dialog's panel: fades in with [showText], turns to [hideText] halfway and fades
 * out, over [duration] milliseconds; its listeners hear when that is over.
 */
class FunctionPanelView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var showText: String = ""
    var hideText: String = ""
    var duration: Long = 0
    private val animator = ValueAnimator.ofFloat(0f, 1f)

    fun addAnimatorListener(listener: Animator.AnimatorListener) {
        animator.addListener(listener)
    }

    fun startAnimation() {
        text = showText
        animator.duration = duration
        animator.addUpdateListener {
            val fraction = it.animatedFraction
            // Alpha rises from 0 to 1 over the first half, then falls back. At fraction 0.25 alpha
            // is 0.5, and at 0.75 it is 0.5 again; hideText is shown from fraction 0.5 on.
            alpha = if (fraction < 0.5f) fraction * 2 else (1 - fraction) * 2
            if (fraction >= 0.5f) text = hideText
        }
        animator.start()
    }
}
