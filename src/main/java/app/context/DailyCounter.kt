/*
 * Keeps per-day counters in AppPreferences: one overall count, one per platform, one per platform
 * and slot string, and one per integer slot. Each increment reads the current value through its
 * matching getter and writes that value plus one under the same key, so a getter and its increment
 * must build identical keys. Keys embed the start-of-day millis from DeviceUtils, and a missing
 * key reads as 0.
 */
package app.context

import settings.AppPreferences
import app.strings.StringLookup

// Counter keys start with the current time bucket, so each new bucket counts from zero
object DailyCounter {
    /**
     * Suffix appended to the day-start millis for the overall count, so a day start of 1000 gives
     * "1000" followed by this value.
     */
    @JvmField
    val dailyKey = StringLookup.decode("", "")
    @JvmField
    val slotKeyPrefix = StringLookup.decode("", "")
    @JvmField
    val slotKeyFormat = StringLookup.decode("", "")
    /**
     * Arguments are passed as platform id, then day start; slotKeyFormat also gets a third
     * argument, the slot string, so its placeholders must keep that order.
     */
    @JvmField
    val platformKeyFormat = StringLookup.decode("", "")

    fun incrementDailyCount() {
        val currentCount = getDailyCount()
        val startOfDay = DeviceUtils.getDayStartMillis(System.currentTimeMillis())
        // A stored 4 becomes 5. On a new day the getter finds no key and returns 0, so this writes
        // 1.
        AppPreferences.getInstance().putInt(startOfDay.toString() + dailyKey, currentCount + 1)
    }

    fun incrementPlatformCount(platformId: Int) {
        val currentCount = getPlatformCount(platformId)
        val startOfDay = DeviceUtils.getDayStartMillis(System.currentTimeMillis())
        val key = String.format(platformKeyFormat, platformId, startOfDay)
        AppPreferences.getInstance().putInt(key, currentCount + 1)
    }

    fun incrementPlatformSlotCount(platformId: Int, slot: String) {
        val currentCount = getPlatformSlotCount(platformId, slot)
        val startOfDay = DeviceUtils.getDayStartMillis(System.currentTimeMillis())
        val key = String.format(slotKeyFormat, platformId, startOfDay, slot)
        AppPreferences.getInstance().putInt(key, currentCount + 1)
    }

    fun incrementSlotCount(slotId: Int) {
        val currentCount = getSlotCount(slotId)
        val startOfDay = DeviceUtils.getDayStartMillis(System.currentTimeMillis())
        // The integer slot id is appended after the prefix, so slots 3 and 33 get distinct keys.
        AppPreferences.getInstance().putInt(startOfDay.toString() + slotKeyPrefix + slotId, currentCount + 1)
    }

    fun getDailyCount(): Int {
        val startOfDay = DeviceUtils.getDayStartMillis(System.currentTimeMillis())
        return AppPreferences.getInstance().getInt(startOfDay.toString() + dailyKey, 0)
    }

    fun getPlatformCount(platformId: Int): Int {
        val startOfDay = DeviceUtils.getDayStartMillis(System.currentTimeMillis())
        val key = String.format(platformKeyFormat, platformId, startOfDay)
        return AppPreferences.getInstance().getInt(key, 0)
    }

    fun getPlatformSlotCount(platformId: Int, slot: String): Int {
        val startOfDay = DeviceUtils.getDayStartMillis(System.currentTimeMillis())
        val key = String.format(slotKeyFormat, platformId, startOfDay, slot)
        return AppPreferences.getInstance().getInt(key, 0)
    }

    fun getSlotCount(slotId: Int): Int {
        val startOfDay = DeviceUtils.getDayStartMillis(System.currentTimeMillis())
        // The default of 0 covers both an untouched slot and a new day, because the key changes
        // with the day start.
        return AppPreferences.getInstance().getInt(startOfDay.toString() + slotKeyPrefix + slotId, 0)
    }
}
