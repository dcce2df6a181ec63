/*
 * A single callback that carries a dialog's optional content on confirm.
 */
package app.base

/** Told that the user confirmed a dialog, with the dialog's content if it has one. */
interface ConfirmCallback {
    fun onConfirm(content: String?)
}
