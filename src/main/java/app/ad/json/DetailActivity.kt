package app.ad.json

import B5350Bhhhhh.A462dd6dAdd_2
import B751ooBoo5o.A6tttAt430t_2
import base.BaseActivity
import databinding.ActivityDetailBinding
import util.hide
import app.strings.StringLookup
import util.SystemBars
import toast.ToastLogger
import android.view.View
import androidx.activity.viewModels

class DetailActivity : BaseActivity() {

    override val viewModel: CityHistoryViewModel by viewModels()

    override val binding: ActivityDetailBinding by lazy {
        ActivityDetailBinding.inflate(layoutInflater)
    }

    override val pageName: String
        get() = StringLookup.get("", "")

    override fun setupViews() {
        SystemBars.setImmersive(this, true)

        binding.closeButton.setOnClickListener(::onCloseClick)

        val imageView = binding.image
        val imageUrl = intent.getStringExtra(StringLookup.get("", ""))
        val imageLoader = A462dd6dAdd_2.A580eAe6eee(imageView.context)
        val requestBuilder = A6tttAt430t_2.A3566aAaaaa_2(imageView.context)
        requestBuilder.A580eAe6eee_4 = imageUrl
        imageLoader.A462dd6dAdd(requestBuilder.B5bbbbBb307(imageView).A6356rrrrAr())

        val cityName = intent.getStringExtra(StringLookup.get("", ""))
        // True when the city is not yet in the history, so it can still be selected
        val inHistory = viewModel.getHistory()?.filter { it.cityName == cityName }.isNullOrEmpty()
        if (inHistory) {
            binding.selectButton.setOnClickListener {
                cityName?.let {
                    viewModel.addHistory(it)
                    ToastLogger.show(StringLookup.get("", ""))
                    binding.selectButton.hide()
                }
            }
        } else {
            binding.selectButton.hide()
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

}
