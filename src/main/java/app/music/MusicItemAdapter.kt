package app.music

import databinding.BusLineResultBinding
import base.BindingAdapter
import B5350Bhhhhh.A462dd6dAdd_2
import B751ooBoo5o.A6tttAt430t_2
import app.strings.StringLookup
import com.b.w.mobile.ui.core.R
import com.mob.ui.musictimer.CityListViewModel
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

class MusicItemAdapter(context: Context) : BindingAdapter<MusicItem, BusLineResultBinding>(context) {
    override fun onBind(viewBinding: BusLineResultBinding, data: MusicItem?) {
        // Load the cover image with equally rounded corners
        val imageView = viewBinding.cover
        val imageLoader = A462dd6dAdd_2.A580eAe6eee(imageView.context)
        val builder = A6tttAt430t_2.A3566aAaaaa_2(imageView.context)
        builder.A580eAe6eee_4 = data?.img1
        val requestBuilder = builder.B5bbbbBb307(imageView)
        val radius = context.resources.getDimension(R.dimen.cover_corner_radius)
        requestBuilder.B5yy543yyBy(BB639www5ww.A612Aoooo6o_2(radius, radius, radius, radius))
        imageLoader.A462dd6dAdd(requestBuilder.A6356rrrrAr())
        viewBinding.title.text = data?.title
        viewBinding.time.text = data?.time
        viewBinding.root.setOnClickListener {
            val intent = Intent(context, CityListViewModel::class.java)
            intent.putExtra(StringLookup.lookup("", ""), data?.toJson().toString())
            context.startActivity(intent)
        }
    }

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): BusLineResultBinding {
        return BusLineResultBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
