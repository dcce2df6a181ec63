/*
 * Binds bus lines into rows that show each line's name, and sends a row tap through the companion
 * helpers to the inherited callback with the tapped line. The view argument is passed along but
 * never read, and a tap with no callback set does nothing.
 */
package app.transit.list

import app.busdata.BusLineBean
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ItemChildListBinding
import base.BindingAdapter

class ChildListAdapter(context: Context) : BindingAdapter<BusLineBean, ItemChildListBinding>(context) {
    override fun onBind(viewBinding: ItemChildListBinding, data: BusLineBean) {
        viewBinding.lineName.text = data.lname
        // The listener is replaced on every bind, so a recycled row always reports the line it was
        // last bound to.
        viewBinding.root.setOnClickListener { v: View? -> dispatchClick(this, data, v) }
    }

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): ItemChildListBinding {
        return ItemChildListBinding.inflate(LayoutInflater.from(context), parent, false)
    }



    companion object {
        private fun dispatchClick(adapter: ChildListAdapter, data: BusLineBean, view: View?) {
            notifyClick(adapter, data, view)
        }

        fun notifyClick(adapter: ChildListAdapter, data: BusLineBean, view: View?) {
            if (adapter.callback != null) {
                adapter.callback!!.onItemClick(data)
            }
        }
    }
}
