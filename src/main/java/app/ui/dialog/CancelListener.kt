/*
 * Callback that CancelDialogFragment calls from its cancellation button.
 */
package app.ui.dialog

interface CancelListener {
    fun onCancel()
}
