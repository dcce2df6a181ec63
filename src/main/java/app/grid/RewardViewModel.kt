/*
 * Keeps daily reward counters in StateFlows backed by AppSettings: free times, increase times,
 * remainder times, a claimed flag and four award tiers. Each counter is read once at construction
 * under its key prefix plus the current day key, and every mutator updates its flow and then
 * writes the same value back. Tier statuses come from the free-times count combined with per-tier
 * awarded flags, so tiersFlow is rebuilt after either one changes.
 */
package app.grid

import base.BaseViewModel
import app.day.DayKey
import settings.AppPreferences as AppSettings
import android.app.Application
import app.strings.StringLookup as Messages
import app.time.TimeUtils
import kotlinx.coroutines.flow.MutableStateFlow

class RewardViewModel(
    application: Application
) : BaseViewModel(application) {
    /**
     * Value that refillIncrease resets increaseTimesFlow to.
     */
    private val maxTimes = 5
    private val freeKey = Messages.decode("", "")
    private val awardedKey = Messages.decode("", "")
    private val increaseKey = Messages.decode("", "")
    private val remainderKey = Messages.decode("", "")
    private val claimedKey = Messages.decode("", "")
    /**
     * Appending the day key gives each day key its own stored value; when nothing is stored, the
     * defaults are 0 here, 30 for increase and 5 for remainder.
     */
    val freeTimesFlow = MutableStateFlow(
        AppSettings.getInstance().getInt(freeKey + DayKey.fromMillis(TimeUtils.elapsedMillis()), 0)
    )
    val increaseTimesFlow = MutableStateFlow(
        AppSettings.getInstance().getInt(increaseKey + DayKey.fromMillis(TimeUtils.elapsedMillis()), 30)
    )
    val remainderTimesFlow = MutableStateFlow(
        AppSettings.getInstance().getInt(remainderKey + DayKey.fromMillis(TimeUtils.elapsedMillis()), 5)
    )
    /**
     * Stored without a day suffix, unlike the counters, so one value spans all days.
     */
    val claimedFlow = MutableStateFlow(
        AppSettings.getInstance().getBoolean(claimedKey, true)
    )
    /**
     * Tier i needs i free times; its initializer calls tierStatus, which reads freeTimesFlow, so
     * freeTimesFlow must be declared above it.
     */
    val tiersFlow = MutableStateFlow(
        listOf(
            AwardTier(tierStatus(1), 1),
            AwardTier(tierStatus(2), 2),
            AwardTier(tierStatus(3), 3),
            AwardTier(tierStatus(4), 4),
        )
    )
    /**
     * Spends one remainder to reset increase, e.g. increase 0 becomes 5 and remainder 5 becomes 4,
     * with both persisted under the current day key.
     */
    fun refillIncrease() {
        increaseTimesFlow.value = maxTimes
        AppSettings.getInstance()
            .putInt(increaseKey + DayKey.fromMillis(TimeUtils.elapsedMillis()), increaseTimesFlow.value)
        remainderTimesFlow.value -= 1
        AppSettings.getInstance()
            .putInt(remainderKey + DayKey.fromMillis(TimeUtils.elapsedMillis()), remainderTimesFlow.value)
    }

    fun addFreeTime() {
        freeTimesFlow.value += 1
        AppSettings.getInstance()
            .putInt(freeKey + DayKey.fromMillis(TimeUtils.elapsedMillis()), freeTimesFlow.value)
        increaseTimesFlow.value -= 1
        AppSettings.getInstance()
            .putInt(increaseKey + DayKey.fromMillis(TimeUtils.elapsedMillis()), increaseTimesFlow.value)
        // Rebuilt because tierStatus reads freeTimesFlow; going from 0 to 1 free times lifts tier
        // 1's status by one.
        tiersFlow.value =  listOf(
            AwardTier(tierStatus(1), 1),
            AwardTier(tierStatus(2), 2),
            AwardTier(tierStatus(3), 3),
            AwardTier(tierStatus(4), 4),
        )
    }

    fun createTimesList() {
        listOf(2, 8, 7)
    }

    // 1 when enough free times are reached, plus 1 more when the tier was already awarded
    fun tierStatus(index: Int): Int {
        val reached = if (freeTimesFlow.value >= index) 1 else 0
        val awardedFlag = AppSettings.getInstance()
            .getBoolean(awardedKey + DayKey.fromMillis(TimeUtils.elapsedMillis()) + "_$index", false)
        // For example, with 2 free times and the flag set, index 3 gives 1 and index 1 gives 2.
        return if (awardedFlag) {
            reached + 1
        } else {
            reached
        }
    }

    fun setClaimed(flag: Boolean) {
        claimedFlow.value = flag
        AppSettings.getInstance()
            .putBoolean(claimedKey, flag)
    }

    fun markTierAwarded(needTime: Int) {
        // The flag is written before the rebuild because tierStatus reads it back from
        // AppSettings, using the same suffix format with needTime as the index.
        AppSettings.getInstance()
            .putBoolean(awardedKey + DayKey.fromMillis(TimeUtils.elapsedMillis()) + "_$needTime", true)
        tiersFlow.value =  listOf(
            AwardTier(tierStatus(1), 1),
            AwardTier(tierStatus(2), 2),
            AwardTier(tierStatus(3), 3),
            AwardTier(tierStatus(4), 4),
        )
    }
}
