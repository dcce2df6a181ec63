/*
 * Shows a task's reward dialog, made by AdDialogFactory, over a FragmentActivity through one
 * lazily created shared instance.
 */
package dialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.b.w.mobile.ui.core.AdDialogFactory

/** Opens the reward dialog of a task over the given Activity. */
class AdDialogLauncher private constructor() {

    /** Shows the dialog keyed [taskId] (with its ad when [withAd]); does nothing without a live FragmentActivity. */
    fun show(host: Activity?, cancelable: Boolean, style: Int, taskId: String, withAd: Boolean) {
        // A null host or a plain Activity ends the call, because the dialog needs a support
        // FragmentManager.
        val activity = host as? FragmentActivity ?: return
        if (activity.isFinishing) return
        // The task id is also used as the fragment tag.
        AdDialogFactory.create(taskId, withAd).apply { isCancelable = cancelable }.show(activity.supportFragmentManager, taskId)
    }

    companion object {
        @JvmStatic
        val shared: AdDialogLauncher by lazy { AdDialogLauncher() }
    }
}
