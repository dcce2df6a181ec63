/*
 * Holds the chat list rows in a MutableStateFlow, starting with one row for the app itself.
 * addItem appends a row built from string and icon resource ids.
 */
package rpchat

import base.BaseViewModel
import android.app.Application
import app.strings.StringLookup as StringDecoder
import com.b.w.mobile.ui.gchat.R
import kotlinx.coroutines.flow.MutableStateFlow

class RpListViewModel(
    application: Application,
) : BaseViewModel(application) {
    val items = MutableStateFlow(mutableListOf(
        RpItem(
            imageResId = R.drawable.drawable2131165979,
            name = getApplication<Application>().resources.getString(R.string.appName),
            lastMessage = StringDecoder.decode("", ""),
        )
    ))

    fun addItem(appNameResId: Int, appIconResId: Int) {
        val resources = getApplication<Application>().resources
        val appName = resources.getString(appNameResId)
        val lastMessage = appName + StringDecoder.decode("", "")

        // Adds to a copy and assigns it, since StateFlow compares values by equality and an
        // in-place change to the same list would not be emitted.
        items.value = items.value.toMutableList().apply { add(RpItem(
            imageResId = appIconResId,
            name = appName,
            lastMessage = lastMessage,
        )) }
    }
}
