/*
 * One factory for a 400 ms shake; the caller starts the returned animator.
 */
package anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

object CellAnimations {
    /** A sideways shake of [view], as for a wrong answer. */
    fun createAnimator(view: View): Animator {
        // This is 8 dp in pixels; at density 3 the view swings 24 px each way before returning to
        // 0.
        val width = view.resources.displayMetrics.density * 8
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -width, width, -width, width, 0f)
            .setDuration(400)
    }
}
