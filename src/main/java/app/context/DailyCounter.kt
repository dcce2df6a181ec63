package app.context

import settings.AppPreferences
import app.strings.StringLookup

// Counter keys start with the current time bucket, so each new bucket counts from zero
object DailyCounter {
    @JvmField
    val dailyKey = StringLookup.decode("", "")
    @JvmField
    val slotKeyPrefix = StringLookup.decode("", "")
    @JvmField
    val slotKeyFormat = StringLookup.decode("", "")
    @JvmField
    val platformKeyFormat = StringLookup.decode("", "")

    fun incrementDailyCount() {
        val currentCount = getDailyCount()
        val hourStart = DeviceUtils.getHourStartMillis(System.currentTimeMillis())
        AppPreferences.getInstance().putInt(hourStart.toString() + dailyKey, currentCount + 1)
    }

    fun incrementPlatformCount(platformId: Int) {
        val currentCount = getPlatformCount(platformId)
        val hourStart = DeviceUtils.getHourStartMillis(System.currentTimeMillis())
        val key = String.format(platformKeyFormat, platformId, hourStart)
        AppPreferences.getInstance().putInt(key, currentCount + 1)
    }

    fun incrementPlatformSlotCount(platformId: Int, slot: String) {
        val currentCount = getPlatformSlotCount(platformId, slot)
        val hourStart = DeviceUtils.getHourStartMillis(System.currentTimeMillis())
        val key = String.format(slotKeyFormat, platformId, hourStart, slot)
        AppPreferences.getInstance().putInt(key, currentCount + 1)
    }

    fun incrementSlotCount(slotId: Int) {
        val currentCount = getSlotCount(slotId)
        val hourStart = DeviceUtils.getHourStartMillis(System.currentTimeMillis())
        AppPreferences.getInstance().putInt(hourStart.toString() + slotKeyPrefix + slotId, currentCount + 1)
    }

    fun getDailyCount(): Int {
        val hourStart = DeviceUtils.getHourStartMillis(System.currentTimeMillis())
        return AppPreferences.getInstance().getInt(hourStart.toString() + dailyKey, 0)
    }

    fun getPlatformCount(platformId: Int): Int {
        val hourStart = DeviceUtils.getHourStartMillis(System.currentTimeMillis())
        val key = String.format(platformKeyFormat, platformId, hourStart)
        return AppPreferences.getInstance().getInt(key, 0)
    }

    fun getPlatformSlotCount(platformId: Int, slot: String): Int {
        val hourStart = DeviceUtils.getHourStartMillis(System.currentTimeMillis())
        val key = String.format(slotKeyFormat, platformId, hourStart, slot)
        return AppPreferences.getInstance().getInt(key, 0)
    }

    fun getSlotCount(slotId: Int): Int {
        val hourStart = DeviceUtils.getHourStartMillis(System.currentTimeMillis())
        return AppPreferences.getInstance().getInt(hourStart.toString() + slotKeyPrefix + slotId, 0)
    }
}
