/*
 * Shows a non-cancellable dialog that animates a progress bar from 0 to 100 over five seconds,
 * highlighting one of ten numbered labels for each tenth of progress, and then closes itself when
 * the animation ends. The animator is kept in a field so that onDestroyView can detach its
 * listeners and cancel it.
 */
package app.bus.novice

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.transit.list.SelectableLabelAdapter
import databinding.DialogBusNoviceProgressBinding
import base.BaseBindingFragment
import kotlinx.coroutines.launch

class BusNoviceProgressDialog : BaseBindingFragment<DialogBusNoviceProgressBinding>() {

    private val adapter by lazy {
        SelectableLabelAdapter(requireActivity())
    }

    private var progressAnimator: ValueAnimator? = null

    override fun getDialogTag() = "BusNoviceProgressDialog"

    override fun getDialogTheme(): Int = -1

    override fun setupViews(): Unit = with(binding) {
        // Neither a back press nor a tap outside closes the dialog, so only the end of the
        // animation does.
        isCancelable = false
        setCanceledOnTouchOutside(false)
        recyclerView.adapter=adapter
        // These are ten labels, one for each ten-percent step of progress.
        adapter.setItems(arrayListOf("1","2","3","4","5","6","7","8","9","10"))
        // Step (0..10) reached by the progress bar, highlighted in the list
        var busProgress = 0

        lifecycleScope.launch {
            val animator = ValueAnimator.ofInt(0, 100)
            progressAnimator = animator
            animator.duration = 5000
            animator.setInterpolator(DecelerateInterpolator())

            animator.addUpdateListener { animation ->
                val value = animation.getAnimatedValue() as Int
                binding.progressBar?.progress=value
                // Integer division turns progress into a step, so a value of 37 gives step 3. The
                // list is refreshed only when the step changes, not on every animation frame.
                if (busProgress!=value/10){
                    busProgress=value/10
                    adapter.selectedIndex = busProgress
                    adapter.notifyItemChanged(busProgress)
                }
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    // The state-loss variant is used because the end callback can fire after the
                    // host has saved its state.
                    dismissAllowingStateLoss()
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            animator.start()
        }
    }

    override fun onDestroyView() {
        // Stopped without its end listener, which would close a dialog that is already gone
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        super.onDestroyView()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBusNoviceProgressBinding {
        return DialogBusNoviceProgressBinding.inflate(inflater,container, false)
    }
}
