package prefs

import settings.AppPreferences

/** The app's preference store, as the views that keep small counters read it. */
val preferences: AppPreferences get() = AppPreferences.getInstance()
