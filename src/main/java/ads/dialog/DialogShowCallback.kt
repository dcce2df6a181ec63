/*
 * When the activity is ready, builds a dialog from the factory and shows it through the fragment
 * manager of the fragment's activity.
 */
package ads.dialog

import base.BaseBindingFragment
import base.FragmentActivityCallback
import androidx.fragment.app.FragmentActivity
import app.strings.StringLookup
import com.b.w.mobile.ui.core.AdDialogFactory

/**
 * Creates a dialog and shows it with the fragment's activity.
 */
internal class DialogShowCallback(
    private val fragment: BaseBindingFragment<*>
) : FragmentActivityCallback {

    override fun onReady(activity: FragmentActivity) {
        val dialog = AdDialogFactory.create(StringLookup.lookup("", ""))
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        dialog.show(fragment.requireActivity().supportFragmentManager, StringLookup.lookup("", ""))
    }
}
