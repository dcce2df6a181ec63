package app.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

/** Small view animations of the bus home screen. */
object AdActions {
    /** Pulses [view] twice to point the user at it. */
    fun playHint(view: View) {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f)
        ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
            duration = 600
            repeatCount = 1
        }.start()
    }
}
