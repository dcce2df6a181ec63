/*
 * Gives view-binding fragments shared helpers that log a page-show event and then set loading or
 * content state on a status model shared across the host activity, plus success and error toasts
 * built from string resources.
 */
package app.startup

import base.BaseBindingFragment
import status.StatusState
import status.StatusViewModel
import toast.ToastLogger as Toasts
import ads.tracking.AdEventTracker
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.strings.StringLookup
import neo.android.ctscroge.tjb.R

abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    /**
     * Scoped to the activity, so all fragments in one activity read and write the same status.
     */
    val statusViewModel by activityViewModels<StatusViewModel>()
    override fun getDialogTag() : String
        = StringLookup.lookup("", "")

    open fun showLoading() {
        AdEventTracker.trackPageShow(StringLookup.lookup("", ""))
        statusViewModel.status.value = StatusState.Loading
    }

    open fun showContent() {
        AdEventTracker.trackPageShow(StringLookup.lookup("", ""))
        statusViewModel.status.value = StatusState.Content
    }

    fun showSuccessToast() {
        Toasts.show(getString(R.string.toast_success))
    }

    fun showErrorToast() {
        Toasts.show(getString(R.string.toast_error))
    }
}
