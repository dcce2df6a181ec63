/*
 * Binds line directions into rows showing name, start and end, with the collect icon chosen by
 * busLineConnection. Row taps and icon taps go through private companion dispatchers to public
 * notifiers, which call onItemClick or onItemCollect on listener with the bound item, and a null
 * listener drops both. The adapter never changes the icon on a tap, so it changes only after the
 * listener updates the data and the row is bound again.
 */
package app.transit.list

import app.busdata.BusLineDirectionBean
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.b.w.mobile.ui.bus.R
import databinding.ItemStopBinding
import base.BindingAdapter

class StopListAdapter(context: Context) : BindingAdapter<BusLineDirectionBean, ItemStopBinding>(context) {


    override fun onBind(
        viewBinding: ItemStopBinding, data: BusLineDirectionBean
    ) {
        viewBinding.lineName.text = data.lname
        viewBinding.startText.text = data.start
        viewBinding.endText.text = data.end
        // Both branches set an image, so a recycled row never keeps the icon of the item it showed
        // before.
        if (data.busLineConnection) {
            viewBinding.collectIcon.setImageResource(R.drawable.ic_collected)
        } else {
            viewBinding.collectIcon.setImageResource(R.drawable.ic_uncollected)
        }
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
     * setOnListItemCollectionListener writes this same field, so assigning it directly has the
     * same effect.
     */
    var listener: StopItemListener<BusLineDirectionBean>? = null

    fun setOnListItemCollectionListener(onListItemCollectionListener: StopItemListener<BusLineDirectionBean>?) {
        listener = onListItemCollectionListener
    }



    interface StopItemListener<T> {
        fun onItemClick(data: T)
        fun onItemCollect(data: T)
    }

    companion object {
        private fun dispatchClick(adapter: StopListAdapter, data: BusLineDirectionBean, view: View?) {
            notifyClick(adapter, data, view)
        }

        private fun dispatchCollect(adapter: StopListAdapter, data: BusLineDirectionBean, view: View?) {
            notifyCollect(adapter, data, view)
        }

        /**
         * Public, so callers can send a click for any item without a tap, and the view may be
         * null.
         */
        fun notifyClick(adapter: StopListAdapter, data: BusLineDirectionBean, view: View?) {
            if (adapter.listener != null) {
                adapter.listener!!.onItemClick(data)
            }
        }

        /**
         * Sends the item as it was bound; busLineConnection is not flipped here.
         */
        fun notifyCollect(adapter: StopListAdapter, data: BusLineDirectionBean, view: View?) {
            if (adapter.listener != null) {
                adapter.listener!!.onItemCollect(data)
            }
        }
    }
}
