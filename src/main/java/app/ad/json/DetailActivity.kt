/*
 * Shows one city's image and offers a one-time button to add that city to the view model's
 * history. The image URL and city name come from the launching intent's extras. Coil loads the
 * image into the image view. The select button stays active only if the history has no entry with
 * the same name.
 */
package app.ad.json

import coil.Coil
import coil.request.ImageRequest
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

    /**
     * Inflated on first access, which falls after the activity has a layoutInflater.
     */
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
        // Coil loads in the background; enqueue returns at once and the image appears once loaded.
        val imageLoader = Coil.imageLoader(imageView.context)
        val requestBuilder = ImageRequest.Builder(imageView.context)
        requestBuilder.data(imageUrl)
        imageLoader.enqueue(requestBuilder.target(imageView).build())

        val cityName = intent.getStringExtra(StringLookup.get("", ""))
        // True when the city is not yet in the history, so it can still be selected
        val inHistory = viewModel.getHistory()?.filter { it.cityName == cityName }.isNullOrEmpty()
        // A null history also makes isNullOrEmpty true, so the button stays active.
        if (inHistory) {
            binding.selectButton.setOnClickListener {
                // If the name extra is missing, cityName is null and taps do nothing; otherwise
                // the button is hidden after one add, so it cannot add twice.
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
