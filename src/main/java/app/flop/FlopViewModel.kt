/*
 * Holds a flop counter and a flopped flag as state flows, loading both from AppPreferences on
 * creation and persisting each update.
 */
package app.flop

import android.app.Application
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import settings.AppPreferences
import app.strings.StringLookup
import app.time.TimeUtils
import app.day.DayKey

class FlopViewModel(application: Application) : BaseViewModel(application) {
    val flopLimit = 5
    private val flopCountKey = StringLookup.lookup("", "")
    private val flopKey = StringLookup.lookup("", "")

    /**
     * The key gets a DayKey suffix from elapsedMillis, so each suffix keeps its own count,
     * defaulting to 30.
     */
    val flopCount = MutableStateFlow(
        AppPreferences.getInstance()
            .getInt(flopCountKey + DayKey.fromMillis(TimeUtils.elapsedMillis()), 30)
    )
    val floppedState = MutableStateFlow(
        AppPreferences.getInstance()
            .getBoolean(flopKey, true)
    )

    fun decrementFlopCount() {
        // There is no lower bound, and the write key is recomputed, so it can differ from the key
        // read at creation.
        flopCount.value--
        AppPreferences.getInstance().putInt(
            flopCountKey + DayKey.fromMillis(TimeUtils.elapsedMillis()), flopCount.value
        )
    }

    fun setFlopped(flipped: Boolean) {
        floppedState.value = flipped
        AppPreferences.getInstance().putBoolean(flopKey, flipped)
    }
}
