package app.music

import base.BaseViewModel
import android.app.Application
import app.channel.bridge.AssetDecoder
import app.strings.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow

class NoviceAwardViewModel(application: Application) : BaseViewModel(application) {
    val items = MutableStateFlow<List<MusicItem>?>(null)

    fun loadItems() {
        items.value = MusicJsonParser.parseItem(
            AssetDecoder.readAssetBytes(getApplication(), StringLookup.lookup(
                "", "")).toString(Charsets.UTF_8))?.items
    }
}
