/*
 * Loads the music list from a bundled asset into a state flow that screens can observe.
 */
package app.music

import base.BaseViewModel
import android.app.Application
import app.channel.bridge.readAssetBytes
import app.strings.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow

class MusicListViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Null until loadItems runs, or when parseList gives null.
     */
    val items = MutableStateFlow<List<MusicItem>?>(null)

    fun loadItems() {
        items.value = parseList(
            getApplication<Application>().readAssetBytes(StringLookup.lookup(
                "", "")).toString(Charsets.UTF_8))?.ylist?.filterNotNull()
    }
}
