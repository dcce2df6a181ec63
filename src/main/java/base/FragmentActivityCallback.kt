/*
 * A single callback that receives the activity once a dialog has finished.
 */
package base

import androidx.fragment.app.FragmentActivity

/** Told with the activity once a dialog has done its part (shown its ad, finished loading). */
interface FragmentActivityCallback {
    /**
     * BaseBindingFragment calls this from onDismiss, and only while the activity is live and its
     * state is not saved.
     */
    fun onReady(activity: FragmentActivity)
}
