/*
 * Shows the rules as a dialog that cannot be cancelled and closes only from its close button.
 */
package dialog

import base.BaseBindingFragment
import databinding.RuleDialogBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class RuleDialog : BaseBindingFragment<RuleDialogBinding>() {

    override fun getDialogTag(): String = "dialog_rule"

    override fun setupViews() {
        // Cancelling is turned off, so the close button's dismiss() is the way out.
        setCancelable(false)
        binding.btnClose.setOnClickListener { view: View -> dismiss() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RuleDialogBinding =
        RuleDialogBinding.inflate(inflater, container, false)
}
