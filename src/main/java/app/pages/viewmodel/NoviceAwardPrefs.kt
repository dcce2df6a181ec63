/*
 * Keeps novice-award progress in AppSettings: whether the popup was shown, the day mode chosen
 * from 3, 7 or 14, the day that mode was first set, and a reward-ready flag. First use of the
 * object runs PrepopulatedDbLoader.load with the app context. setDay must run before getDay, which
 * otherwise throws. Once a mode is stored it never changes, and getConsecutiveDays counts days
 * from when it was stored.
 */
package app.pages.viewmodel

import app.db.preload.PrepopulatedDbLoader
import app.strings.StringLookup
import app.appcontext.AppContextHolder as AppContext
import common.TimeUtils
import settings.AppPreferences as AppSettings
import java.util.concurrent.TimeUnit

object NoviceAwardPrefs {
    /**
     * Memory copy of the stored mode, filled by getDay or setDay.
     */
    private var cachedDay: Int? = null
    private val DAY_MODE_KEY = StringLookup.lookup("", "")
    private val POPUP_SHOWN_KEY = StringLookup.lookup("", "")
    private val FIRST_DAY_KEY = StringLookup.lookup("", "")
    private const val REWARD_READY_KEY = "novice_award_reward_ready"
    val DAYS: List<Int> by lazy { listOf(3, 7, 14) }

    init {
        PrepopulatedDbLoader.load(AppContext.getInstance().appContext)
    }

    fun isPopupShown(): Boolean {
        return AppSettings.getInstance().getBoolean(POPUP_SHOWN_KEY, false)
    }

    fun markPopupShown() {
        AppSettings.getInstance().putBoolean(POPUP_SHOWN_KEY, true)
    }

    fun isDaySet(): Boolean {
        return AppSettings.getInstance().contains(DAY_MODE_KEY)
    }

    fun getDay(): Int {
        val value = cachedDay
        if (value != null) {
            return value
        }
        if (!isDaySet()) {
            throw RuntimeException(StringLookup.lookup("", ""))
        }
        // The fallback is only read if the key vanished after the check above.
        cachedDay = AppSettings.getInstance().getInt(DAY_MODE_KEY, DAYS.first())
        return cachedDay!!
    }

    fun setDay(day: Int) {
        // Values outside DAYS are rejected even when a mode is already stored.
        if (!DAYS.contains(day)) {
            throw RuntimeException(StringLookup.lookup("", ""))
        }
        // Only the first chosen day mode is stored; later calls reload the saved one
        if (isDaySet()) {
            cachedDay = AppSettings.getInstance().getInt(DAY_MODE_KEY, 0)
        } else {
            cachedDay = day
            AppSettings.getInstance().putInt(DAY_MODE_KEY, day)
            // This start day is written once, together with the first mode, and is the base for
            // getConsecutiveDays.
            AppSettings.getInstance().putLong(FIRST_DAY_KEY, TimeUtils.dayStart(System.currentTimeMillis()))
        }
    }

    /** Keeps that today's task has reached the steps whose reward the user claims himself. */
    fun markRewardReady() {
        AppSettings.getInstance().putBoolean(REWARD_READY_KEY, true)
    }

    fun getConsecutiveDays(): Int {
        val today: Long = TimeUtils.dayStart(System.currentTimeMillis())
        val firstDay: Long = AppSettings.getInstance().getLong(FIRST_DAY_KEY, today)
        // Partial days are dropped: 172,800,000 ms apart gives 2 + 1 = 3. With no stored start
        // day, firstDay equals today, giving 1.
        return ((today - firstDay) / TimeUnit.DAYS.toMillis(1)).toInt() + 1
    }
}
