/*
 * Supplies a dialog tag and size, and lets subclasses log a tracking event and then either set the
 * page state or show a toast. The page state lives in a view model scoped to the host activity, so
 * other fragments sharing that view model see each change.
 */
package app.startup

import ads.tracking.AdEventTracker
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.strings.StringLookup
import base.BaseBindingFragment
import neo.android.ctscroge.tjb.R
import page.PageState
import page.PageViewModel
import toast.ToastLogger as Toasts

abstract class BasePageFragment<VB : ViewBinding> :
    BaseBindingFragment<VB>() {

    /**
     * 与 activity 共享的 viewmodel.
     */
    private val viewModel: PageViewModel by activityViewModels()

    override fun getDialogTag(): String = StringLookup.lookup("", "")

    /**
     * The dimension resource is read as a float and truncated toward zero by toInt.
     */
    override fun getDialogWidth(): Int = resources.getDimension(R.dimen.AA6_26_707).toInt()

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * The event is logged before the state changes; subclasses may override this to change either
     * step.
     */
    open fun showLoadingState() {
        AdEventTracker.trackEvent(
            StringLookup.lookup("", ""),
        )

        viewModel.pageState().value =
            PageState.Loading
    }

    open fun showEmptyState() {
        AdEventTracker.trackEvent(
            StringLookup.lookup("", ""),
        )
        viewModel.pageState().value =
            PageState.Empty
    }

    fun showErrorToast() {
        // The event name begins with getDialogTag(), so overriding that tag also renames these
        // toast events.
        AdEventTracker.trackEvent(
            getDialogTag() + StringLookup.lookup("", "")
        )
        Toasts.show(
            getString(R.string.AAtt6ttt306),
        )
    }

    fun showInfoToast() {
        AdEventTracker.trackEvent(
            getDialogTag() + StringLookup.lookup("", "")
        )
        Toasts.show(
            getString(R.string.AaaA6527aaa)
        )
    }

}
