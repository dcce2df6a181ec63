/*
 * Callers implement both methods to learn how a dialog ended.
 */
package dialog

/** The answer to a preload with a dialog: confirmed (a strategy was read) or cancelled. */
interface DialogCallback {
    fun onConfirm()
    fun onCancel()
}
