/*
 * Hosts ad views in a frame and forwards the screen's page create, show and hide events to
 * AdEventTracker. resume records the page name so that a later pause reports the hide for that
 * same page.
 */
package app.adview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ads.tracking.AdEventTracker

/**
 * The frame that a bus screen shows its ads in, and that reports the screen's page events.
 * (The dialog layer's `ads.dialog.AdContainerView` is the same frame for the ad dialogs.)
 */
class AdContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var page: String? = null

    /**
     * Does nothing until resume has set a page.
     */
    fun pause() {
        page?.let { AdEventTracker.trackPageHide(it) }
    }

    fun resume(page: String) {
        this.page = page
        AdEventTracker.trackPageShow(page)
    }

    /** Drops the ad views that it holds. */
    fun release() {
        removeAllViews()
    }

    fun trackPageCreate(page: String) {
        AdEventTracker.trackPageCreate(page)
    }
}
