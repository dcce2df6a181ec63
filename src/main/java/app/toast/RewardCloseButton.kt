/*
 * Makes a reward dialog's close button visible and reports tracking events for its showing and its
 * clicks.
 */
package app.toast

import android.view.View
import ads.tracking.AdEventTracker

/** Shows and reports the close button of a reward dialog. */
object RewardCloseButton {
    /** Shows the close button (it stays hidden for its first seconds) and reports that. */
    fun reportCloseShown(view: View) {
        view.visibility = View.VISIBLE
        AdEventTracker.trackPageShow("reward_close_shown")
    }

    /**
     * Only reports the click; the view is left unchanged.
     */
    fun reportCloseClick(view: View) {
        AdEventTracker.trackClick("reward_close_click")
    }
}
