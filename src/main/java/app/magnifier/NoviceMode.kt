package app.magnifier

import settings.AppPreferences

const val NOVICE_KEY = "key_magnifier_novice"

/** Novice mode is on until it has been cleared once. */
fun isNoviceMode(): Boolean =
    AppPreferences.getInstance().getBoolean(NOVICE_KEY, true)

/**
 * One-way switch: afterwards isNoviceMode returns false, and nothing here restores it.
 */
fun clearNoviceMode() {
    AppPreferences.getInstance().putBoolean(NOVICE_KEY, false)
}
