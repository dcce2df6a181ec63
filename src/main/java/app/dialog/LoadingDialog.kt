/*
 * Shows a bare progress spinner that the user cannot dismiss; after a fixed wait it passes the
 * host activity to the callback and closes.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import base.BaseBindingFragment
import base.FragmentActivityCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A spinner that stays for [LOADING_MILLIS], then hands the activity to its callback (which
 * shows what comes next) and closes.
 */
class LoadingDialog : BaseBindingFragment<ViewBinding>() {

    private var callback: FragmentActivityCallback? = null

    /**
     * The callback is read only after the wait, so any callback set before then runs; a null one
     * just closes the dialog.
     */
    fun setCallback(callback: FragmentActivityCallback?) {
        this.callback = callback
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val spinner = ProgressBar(inflater.context)
        return ViewBinding { spinner }
    }

    override fun setupViews() {
        isCancelable = false
        // The fragment's lifecycle scope cancels the wait if the dialog is destroyed first, so the
        // callback is then skipped.
        lifecycleScope.launch {
            delay(LOADING_MILLIS)
            callback?.onReady(requireActivity())
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val LOADING_MILLIS = 1500L
    }
}
