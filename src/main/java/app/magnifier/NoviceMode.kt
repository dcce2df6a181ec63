package app.magnifier

import AppSettings.AppPreferences

const val NOVICE_KEY = "key_magnifier_novice"

/** Novice mode is on until it has been cleared once. */
fun isNoviceMode(): Boolean =
    AppPreferences.instance().getBoolean(NOVICE_KEY, true)

/**
 * One-way switch: afterwards isNoviceMode returns false, and nothing here restores it.
 */
fun clearNoviceMode() {
    AppPreferences.instance().putBoolean(NOVICE_KEY, false)
}
