/*
 * A RecyclerView adapter over a list of items of type T. onCreateViewHolder wraps a subclass's
 * binding in a Holder, and onBindViewHolder passes that binding with the item at the row's
 * position to onBind. setItems replaces or appends the list and then redraws everything.
 */
package base

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The list adapter every row adapter starts from: [onCreateBinding] gives a row's view,
 * [onBind] fills it with its item, [callback] is told the row's taps that a subclass hands on.
 */
abstract class BindingAdapter<T, VB : ViewBinding>(val context: Context) :
    RecyclerView.Adapter<BindingAdapter.Holder<VB>>() {

    /**
     * Row positions index straight into this list. Changing it directly, without a notify call,
     * leaves the shown rows out of step with it.
     */
    val items: MutableList<T> = ArrayList()

    /**
     * The adapter only stores this; a subclass decides which taps reach it.
     */
    var callback: ItemClickCallback<T>? = null

    abstract fun onCreateBinding(parent: ViewGroup, viewType: Int): VB

    abstract fun onBind(binding: VB, item: T)

    /** Shows [list]: in place of the items when [replace], else after them. */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<T>, replace: Boolean = true) {
        // The copy is taken first, so setItems(items, true) keeps the rows instead of clearing the
        // list it is about to read.
        val added = ArrayList(list)
        if (replace) items.clear()
        items.addAll(added)
        // Redraws every row, even when the items were only appended.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<VB> =
        Holder(onCreateBinding(parent, viewType))

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) {
        onBind(holder.binding, items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Holds the row's binding, so onBind works through typed views instead of looking them up
     * again.
     */
    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
