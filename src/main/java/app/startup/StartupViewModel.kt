/*
 * Holds the startup screen's shared state. It has a buffered event flow that StartupHostActivity
 * collects, the ad flag the activity fills from preferences, and needsGuide. It also clears cached
 * ads and stops its own jobs.
 */
package app.startup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import ad.cache.AdCacheManager
import events.UiEvent
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow

/** The startup flow's view model: the UI events for its screen, the ad flag and whether the guide comes first. */
class StartupViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * With no replay, events emitted while nobody collects are dropped. Up to eight can wait while
     * the collector is busy.
     */
    val events = MutableSharedFlow<UiEvent>(extraBufferCapacity = 8)

    var adFlag: Boolean = true

    var needsGuide: Boolean = false

    fun clearCachedViews() {
        AdCacheManager.instance.cleanupAll()
    }

    fun stopPreload() {
        // cancelChildren stops the running jobs but keeps the scope usable for new launches.
        viewModelScope.coroutineContext.cancelChildren()
    }
}
