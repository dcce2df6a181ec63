/*
 * Checks the shared AppState flags that decide whether the main dialog may show: a magnifier
 * fragment turning itself on, together with one recorded ad event, must make canShow() true.
 */
package games

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.magnifier.AppState
import app.magnifier.BaseMagnifierFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MagnifierStateTest {

    @Test
    fun theMainDialogMayShowOnceTheMagnifierIsOnAndTheTrackerRecordedAnAd() {
        // A minimal subclass supplies a bare View as its binding and calls enableMagnifier from
        // setupViews, so no layout or fragment manager is needed.
        val magnifier = object : BaseMagnifierFragment<ViewBinding>() {
            override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
                val root = View(RuntimeEnvironment.getApplication())
                return ViewBinding { root }
            }

            override fun setupViews() {
                enableMagnifier()
            }
        }
        // setupViews is called directly, without attaching the fragment.
        magnifier.setupViews()
        assertTrue(AppState.magnifierEnabled)
        // Recording one ad event through AdConfig is what sets hasAds, the second condition that
        // canShow() needs.
        AppState.AdConfig.recordEvent("uuid", 1010, 1, "ad", 120)
        assertTrue(AppState.hasAds)
        assertTrue(AppState.canShow())
    }
}
