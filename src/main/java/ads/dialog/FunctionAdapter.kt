/*
 * Binds each FunctionItem into an inflated item view and reports a tap by passing that item's
 * alias to the optional OnFunctionClickListener.
 */
package ads.dialog

import databinding.FunctionItemBinding

import base.BindingAdapter

import util.hide
import util.show

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

class FunctionAdapter(context: Context, val clickListener: OnFunctionClickListener?) :
    BindingAdapter<FunctionItem, FunctionItemBinding>(context) {

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): FunctionItemBinding =
        FunctionItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun onBind(viewBinding: FunctionItemBinding, data: FunctionItem) {
        viewBinding.icon.setImageResource(data.funcIconRes)
        // An adorn resource id of 0 means there is no adorn image, so the view is hidden. Because
        // bound views are reused, the else branch must show the view again after an earlier row
        // hid it.
        if (data.funcAdornRes == 0) viewBinding.adorn.hide() else {
            viewBinding.adorn.show()
            viewBinding.adorn.setImageResource(data.funcAdornRes)
        }
        viewBinding.titleView.text = data.funcTitle
        viewBinding.descView.text = data.funcDesc
        viewBinding.card.setCardBackgroundColor(data.bgColor)
        // The lambda captures this row's alias. If the listener is null, the tap does nothing.
        viewBinding.root.setOnClickListener {
            clickListener?.onFunctionSelected(data.funcAlias)
        }
    }
}
