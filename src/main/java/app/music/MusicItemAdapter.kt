/*
 * Binds each MusicItem to a row: the cover image loads asynchronously through Coil with rounded
 * corners, title and time fill text views, and a click starts an Intent for CityListViewModel
 * carrying the item serialized by toJson. onCreateBinding inflates each row's binding, and onBind
 * refills it with an item's data.
 */
package app.music

import databinding.MusicItemBinding
import base.BindingAdapter
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import app.strings.StringLookup
import com.b.w.mobile.ui.core.R
import com.mob.ui.musictimer.CityListViewModel
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

class MusicItemAdapter(context: Context) : BindingAdapter<MusicItem, MusicItemBinding>(context) {
    override fun onBind(viewBinding: MusicItemBinding, data: MusicItem) {
        // Load the cover image with equally rounded corners
        val imageView = viewBinding.cover
        val imageLoader = imageView.context.imageLoader
        val builder = ImageRequest.Builder(imageView.context)
        builder.data(data?.img1)
        val requestBuilder = builder.target(imageView)
        // The same resource radius is applied to all four corners.
        val radius = context.resources.getDimension(R.dimen.cover_corner_radius)
        requestBuilder.transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        imageLoader.enqueue(requestBuilder.build())
        viewBinding.title.text = data?.title
        viewBinding.time.text = data?.time
        viewBinding.root.setOnClickListener {
            val intent = Intent(context, CityListViewModel::class.java)
            // The extra holds the text of toJson, which parseItem can turn back into a MusicItem.
            intent.putExtra(StringLookup.lookup("", ""), data?.toJson().toString())
            context.startActivity(intent)
        }
    }

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): MusicItemBinding {
        return MusicItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
