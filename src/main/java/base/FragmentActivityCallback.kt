package base

import androidx.fragment.app.FragmentActivity

/** Told, with its activity, that a dialog has done its part (it is closed). */
interface FragmentActivityCallback {
    fun onReady(activity: FragmentActivity)
}
