/*
 * Shows a plain AlertDialog whose title and message come from the fragment arguments that
 * newInstance fills.
 */
package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** Explains, over the system's prompt, what a permission is asked for. */
class PermissionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the dialog was made without newInstance. Arguments survive
        // recreation, so the texts come back after a rotation.
        val args = requireArguments()
        // The dialog has no buttons, so the user closes it by cancelling it.
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(CONTENT))
            .create()
    }

    companion object {
        private const val TITLE = "title"
        private const val CONTENT = "content"

        fun newInstance(title: String, content: String): PermissionDialog =
            PermissionDialog().apply { arguments = bundleOf(TITLE to title, CONTENT to content) }
    }
}
