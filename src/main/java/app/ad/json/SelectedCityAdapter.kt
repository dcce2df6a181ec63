/*
 * A binding adapter for selected cities. Each row shows the city name, sends taps to the inherited
 * callback and sends long presses to the delete listener set through setDeleteListener.
 */
package app.ad.json

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemSelectedCityBinding
import base.BindingAdapter
import app.ad.json.CityName as City

class SelectedCityAdapter(context: Context) : BindingAdapter<City, ItemSelectedCityBinding>(context) {

    interface ItemDeleteListener{
        fun delete(pos:Int)
    }

    override fun onCreateBinding(
            parent: ViewGroup,
            viewType: Int
    ): ItemSelectedCityBinding {
        return ItemSelectedCityBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBind(viewBinding: ItemSelectedCityBinding, data: City) {
        viewBinding.cityNameText.text=data.cityName
        viewBinding.root.setOnClickListener { callback?.onItemClick(data) }
        // A long press asks the listener to delete the item at its current position
        viewBinding.root.setOnLongClickListener {
            // indexOf returns the first equal item, so with duplicate cities a long press reports
            // the first match; an item no longer in the list reports -1.
            deleteListener?.delete(items.indexOf(data))
            // Returning true consumes the long press, so no click follows it.
            true
        }

    }

    private var deleteListener: ItemDeleteListener? = null

    fun setDeleteListener(iLongClick: ItemDeleteListener){
        deleteListener=iLongClick
    }

}
