/*
 * Binds line directions into rows with name, start and end, and reports a row tap to the inherited
 * callback with that row's item through the companion's private dispatchClick and public
 * notifyClick. Without a callback a tap does nothing, and the view argument is never read.
 */
package app.transit.list

import app.busdata.BusLineDirectionBean
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ItemTipBinding
import base.BindingAdapter

class TipAdapter(context: Context) : BindingAdapter<BusLineDirectionBean, ItemTipBinding>(context) {


    override fun onBind(viewBinding: ItemTipBinding, data: BusLineDirectionBean) {
        viewBinding.lineName.text = data.lname
        viewBinding.startText.text = data.start
        viewBinding.endText.text = data.end
        viewBinding.root.setOnClickListener { v: View? -> dispatchClick(this, data, v) }
    }

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): ItemTipBinding {
        return ItemTipBinding.inflate(LayoutInflater.from(context), parent, false)
    }


    companion object {
        private fun dispatchClick(adapter: TipAdapter, data: BusLineDirectionBean, view: View?) {
            notifyClick(adapter, data, view)
        }

        /**
         * Public, so callers can fire the same callback for any item without a tap.
         */
        fun notifyClick(adapter: TipAdapter, data: BusLineDirectionBean, view: View?) {
            if (adapter.callback != null) {
                adapter.callback!!.onItemClick(data)
            }
        }
    }
}
