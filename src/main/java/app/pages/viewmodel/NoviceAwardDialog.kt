/*
 * Shows a full-screen, non-cancellable dialog that scales its award button in and, once that
 * animation ends, starts an endless animation on the ray image. Tapping the button records a
 * click, adds NoviceAwardStartFragment to the activity and dismisses this dialog. The size, dim
 * and tag overrides feed the base class, and all view work happens in setupViews.
 */
package app.pages.viewmodel

import base.BaseBindingFragment
import binding.DialogNoviceIntroBinding
import util.SystemBars
import ads.tracking.AdEventTracker
import app.strings.StringLookup
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import com.mob.ui.noviceaward.NoviceAwardStartFragment

class NoviceAwardDialog : BaseBindingFragment<DialogNoviceIntroBinding>() {

    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * A dim amount of zero leaves whatever is behind the dialog undarkened.
     */
    override fun getDimAmount() = 0f
    override fun getDialogTag() = StringLookup.lookup("", "")
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = DialogNoviceIntroBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Turns off the system navigation for the whole hosting activity, not just this dialog.
        SystemBars.setNavigationEnabled(requireActivity(), false)
        // With both outside taps and back presses ignored, the button click below is the only path
        // in this class that closes the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Scales the button from 20% to full size, so it grows into view rather than appearing at
        // once.
        ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.awardButton.scaleX = scale
                binding.awardButton.scaleY = scale
            }
            // Tension 1.3 lets the scale briefly pass 1.0 before settling back, over the 400 ms
            // set next.
            interpolator = OvershootInterpolator(1.3f)
            duration = 400
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Keep the ray image spinning endlessly once the pop-in finishes
                    ObjectAnimator.ofFloat(binding.ivRay, StringLookup.lookup("", ""), 360f).apply {
                        // Each 0 to 360 cycle takes 7 seconds; RESTART jumps back to the start
                        // each loop and INFINITE never stops on its own.
                        duration = 7000
                        interpolator = LinearInterpolator()
                        repeatMode = ValueAnimator.RESTART
                        repeatCount = ValueAnimator.INFINITE
                        start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }

        binding.awardButton.setOnClickListener {
            AdEventTracker.trackClick(StringLookup.lookup("", ""))
            // The fragment goes to the activity's manager, not this dialog's child manager, so it
            // survives this dialog's dismissal; allowing state loss lets the commit run even after
            // state is saved.
            requireActivity().supportFragmentManager.beginTransaction().add(
                NoviceAwardStartFragment(), StringLookup.lookup("", "")
            ).commitAllowingStateLoss()
            // Dismissed only after the new fragment's transaction has been queued.
            dismissAllowingStateLoss()
        }
    }
}
