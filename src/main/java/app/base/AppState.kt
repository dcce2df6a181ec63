/*
 * Holds one process-wide flag, written only through onSettingsOpened.
 */
package app.base

/** What the app keeps while it runs: whether the user was sent to a system settings page. */
object AppState {
    var settingsOpened: Boolean = false
        private set

    fun onSettingsOpened(opened: Boolean) {
        settingsOpened = opened
    }
}
