/*
 * Shows a full-screen, undimmed dialog whose panel sits below the status bar, and dismisses the
 * dialog when the panel's animation ends. setupViews sets the margin, texts and duration before it
 * starts the animation. onResume turns on immersive mode each time the dialog resumes.
 */
package ads.dialog

import databinding.FunctionDialogBinding

import base.BaseBindingFragment

import util.SystemBars

import app.strings.StringLookup as StringDecoder

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.b.w.mobile.ui.core.R

class FunctionDialog : BaseBindingFragment<FunctionDialogBinding>() {
    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0f
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FunctionDialogBinding =
        FunctionDialogBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Push the panel below the status bar.
        val params = binding.panel.layoutParams as FrameLayout.LayoutParams
        val statusBarHeight = SystemBars.getStatusBarHeight(requireContext())
        // The top margin adds the dimension and the status bar height before truncating, so 16.5 +
        // 24 = 40.5 becomes 40 px. The existing params object is changed in place.
        params.setMargins(
            0,
            (resources.getDimension(R.dimen.dialog_top_margin) + statusBarHeight).toInt(),
            0,
            0
        )
        binding.panel.showText = StringDecoder.decode("", "")
        binding.panel.hideText = StringDecoder.decode("", "")
        binding.panel.duration = 0
        // The listener is attached before startAnimation so the end callback is received. The
        // dialog is dismissed with state loss allowed, so dismissal does not fail if state was
        // already saved.
        binding.panel.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        binding.panel.startAnimation()
    }

    override fun onResume() {
        super.onResume()
        SystemBars.setImmersive(requireActivity(), true)
    }
}
