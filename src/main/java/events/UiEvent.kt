/*
 * A plain enum of five commands; its entry names stay lower case, which is why the naming warning
 * is suppressed.
 */
package events

/** What the startup flow's view model asks its screen to do. */
@Suppress("EnumEntryName")
enum class UiEvent {
    finish,
    showError,
    showDialog,
    initCrash,
    reset,
}
