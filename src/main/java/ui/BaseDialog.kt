/*
 * Builds a one-message alert dialog; the message's resource id travels in the fragment arguments,
 * so it survives recreation.
 */
package ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

/** A dialog with one message and an OK button, shown by the startup flow. */
open class BaseDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getInt(KEY_MESSAGE))
            .setPositiveButton(neo.android.ctscroge.tjb.R.string.close, null)
            .create()

    companion object {
        private const val KEY_MESSAGE = "message"

        fun of(@StringRes message: Int): BaseDialog = BaseDialog().apply {
            arguments = Bundle().apply { putInt(KEY_MESSAGE, message) }
        }
    }
}
