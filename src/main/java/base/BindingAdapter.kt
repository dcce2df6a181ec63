package base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter over [items] whose rows are view bindings: [onCreateBinding] makes a
 * row's binding, [onBind] fills it with its item. [callback] is told of an item a row hands on.
 */
abstract class BindingAdapter<T, VB : ViewBinding>(val context: Context) :
    RecyclerView.Adapter<BindingAdapter.BindingHolder<VB>>() {

    val items: MutableList<T> = mutableListOf()

    var callback: StringCallback<T>? = null

    abstract fun onCreateBinding(parent: ViewGroup, viewType: Int): VB

    abstract fun onBind(viewBinding: VB, data: T)

    /** Shows [list]: in place of the items shown when [clear], else after them. */
    open fun setItems(list: List<T>, clear: Boolean) {
        if (clear) items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<VB> =
        BindingHolder(onCreateBinding(parent, viewType))

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
        onBind(holder.binding, items[position])
    }

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
