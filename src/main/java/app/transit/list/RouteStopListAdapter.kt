/*
 * Binds collected lines into rows showing the line name, start and end, always with the collected
 * icon. A row tap and a tap on that icon each go through a private companion dispatcher to a
 * public notifier, which calls onItemClick or onItemCollect on listener with the row's item. With
 * no listener set both taps do nothing, and the view argument is passed along but never read.
 */
package app.transit.list

import app.busdata.CollectionLineBean
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.b.w.mobile.ui.bus.R
import databinding.ItemStopBinding
import base.BindingAdapter

/**
 * 收藏线路列表适配器
 */
class RouteStopListAdapter(context: Context) : BindingAdapter<CollectionLineBean, ItemStopBinding>(context) {


    override fun onBind(viewBinding: ItemStopBinding, data: CollectionLineBean) {
        viewBinding.lineName.text = data.lname
        viewBinding.startText.text = data.start
        viewBinding.endText.text = data.end
        // The icon is fixed to the collected image for every item; what a collect tap does to the
        // list is left to the listener.
        viewBinding.collectIcon.setImageResource(R.drawable.ic_collected)
        viewBinding.root.setOnClickListener { v: View? -> dispatchClick(this, data, v) }
        viewBinding.collectIcon.setOnClickListener { v: View? ->
            dispatchCollect(
                this, data, v
            )
        }
    }

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): ItemStopBinding {
        return ItemStopBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * One listener handles both taps; setOnListItemCollectionListener writes this same field, and
     * null turns both taps off.
     */
    var listener: RouteStopListener<CollectionLineBean>? = null

    fun setOnListItemCollectionListener(onListItemCollectionListener: RouteStopListener<CollectionLineBean>?) {
        listener = onListItemCollectionListener
    }


    interface RouteStopListener<T> {
        fun onItemClick(data: T)
        fun onItemCollect(data: T)
    }

    companion object {
        private fun dispatchCollect(adapter: RouteStopListAdapter, data: CollectionLineBean, view: View?) {
            notifyCollect(adapter, data, view)
        }

        private fun dispatchClick(adapter: RouteStopListAdapter, data: CollectionLineBean, view: View?) {
            notifyClick(adapter, data, view)
        }

        /**
         * Public, so other code can raise the same click as a row tap, with or without a view.
         */
        fun notifyClick(adapter: RouteStopListAdapter, data: CollectionLineBean, view: View?) {
            if (adapter.listener != null) {
                adapter.listener!!.onItemClick(data)
            }
        }

        fun notifyCollect(adapter: RouteStopListAdapter, data: CollectionLineBean, view: View?) {
            if (adapter.listener != null) {
                adapter.listener!!.onItemCollect(data)
            }
        }
    }
}
