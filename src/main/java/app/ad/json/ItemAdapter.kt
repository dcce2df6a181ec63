/*
 * Renders a list of Subway items, each row showing its name and an icon loaded by Coil. Row taps
 * are passed on to the base adapter's callback.
 */
package app.ad.json

import databinding.ItemCityBinding
import coil.Coil
import coil.request.ImageRequest
import base.BindingAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ItemAdapter(context: Context) : BindingAdapter<Subway, ItemCityBinding>(context) {

    public override fun onCreateBinding(parent: ViewGroup, viewType: Int): ItemCityBinding {
        return ItemCityBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    public override fun onBind(binding: ItemCityBinding, item: Subway) {
        binding.nameText.text = item.subwayName
        val imageView = binding.image
        val imageUrl = item.subwayIcon
        val imageLoader = Coil.imageLoader(imageView.context)
        val requestBuilder = ImageRequest.Builder(imageView.context)
        requestBuilder.data(imageUrl)
        imageLoader.enqueue(requestBuilder.target(imageView).build())
        // Set again on every bind, so a recycled row reports the item it now shows.
        binding.container.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: Subway, view: View) {
        // callback is nullable; while it is unset, taps are ignored.
        callback?.onItemClick(item)
    }

}
