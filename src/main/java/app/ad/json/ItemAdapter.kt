package app.ad.json

import databinding.ItemCityBinding
import B5350Bhhhhh.A462dd6dAdd_2
import B751ooBoo5o.A6tttAt430t_2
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
        val imageLoader = A462dd6dAdd_2.A580eAe6eee(imageView.context)
        val requestBuilder = A6tttAt430t_2.A3566aAaaaa_2(imageView.context)
        requestBuilder.A580eAe6eee_4 = imageUrl
        imageLoader.A462dd6dAdd(requestBuilder.B5bbbbBb307(imageView).A6356rrrrAr())
        binding.container.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: Subway, view: View) {
        callback?.onItemClick(item)
    }

}
