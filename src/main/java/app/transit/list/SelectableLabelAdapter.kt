/*
 * Binds string labels and shows the indicator only on the row whose position, found with indexOf
 * on items, equals selectedIndex.
 */
package app.transit.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemSelectableLabelBinding
import util.hide
import util.show
import base.BindingAdapter

/**
 * 可选中标签的列表适配器。
 * 选中项显示指示器，未选中项隐藏指示器。
 */
class SelectableLabelAdapter(context: Context) : BindingAdapter<String, ItemSelectableLabelBinding>(context) {

    /** 当前选中项在列表中的索引 */
    var selectedIndex = 0

    override fun onBind(viewBinding: ItemSelectableLabelBinding, data: String) {
        // 根据选中状态显示或隐藏指示器
        if (selectedIndex == items.indexOf(data)) {
            viewBinding.indicator.show()
        } else {
            viewBinding.indicator.hide()
        }
    }

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): ItemSelectableLabelBinding {
        return ItemSelectableLabelBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
