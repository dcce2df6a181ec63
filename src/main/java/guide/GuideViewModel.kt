/*
 * Records in AppPreferences that the launcher guide has been shown.
 */
package guide

import android.app.Application
import base.BaseViewModel
import settings.AppPreferences

/** The launcher guide's state: whether the guide was shown once. */
class GuideViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Writes true under KEY_GUIDE_SHOWN. Calling it again writes the same value, so repeated calls
     * change nothing.
     */
    fun markShown() {
        AppPreferences.getInstance().putBoolean(KEY_GUIDE_SHOWN, true)
    }

    companion object {
        /** True once the guide was skipped or finished. */
        const val KEY_GUIDE_SHOWN = "bus_guide_shown"
    }
}
