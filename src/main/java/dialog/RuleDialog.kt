package dialog

import base.BaseBindingFragment
import databinding.RuleDialogBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class RuleDialog : BaseBindingFragment<RuleDialogBinding>() {

    override fun getLayoutName(): String = "dialog_rule"

    override fun initViews() {
        setCancelableState(false)
        binding.btnClose.setOnClickListener { view: View -> dismiss() }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RuleDialogBinding =
        RuleDialogBinding.inflate(inflater, container, false)
}
