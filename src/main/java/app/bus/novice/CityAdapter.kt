/*
 * Binds each CityListBean to a row showing its city name, and passes a tap on the row layout to
 * the adapter's callback with that bean. A tap does nothing when no callback is set.
 */
package app.bus.novice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.busdata.CityListBean
import databinding.CityItemBinding
import base.BindingAdapter

class CityAdapter(context: Context) : BindingAdapter<CityListBean, CityItemBinding>(context) {
    override fun onBind(viewBinding: CityItemBinding, data: CityListBean) = viewBinding.run {
        tvCity.text = data.city
        layoutItem.setOnClickListener { callback?.onItemClick(data) }
    }

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): CityItemBinding {
        return CityItemBinding.inflate(LayoutInflater.from(context),parent,false)
    }
}
