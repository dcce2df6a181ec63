/*
 * Shows the view model's hot cities in a list and starts DetailActivity with the tapped entry's
 * name and icon as extras.
 */
package subway

import android.content.Intent
import androidx.activity.viewModels
import app.ad.json.CityHistoryViewModel
import app.ad.json.DetailActivity
import app.ad.json.ItemAdapter
import app.ad.json.Subway
import app.strings.StringLookup
import base.BaseActivity
import base.ItemClickCallback
import databinding.ActivitySubwayListBinding

/** The subway maps of the hot cities; a tap opens the city's map, as the city tab does. */
class SubwayListActivity : BaseActivity() {
    override val viewModel: CityHistoryViewModel by viewModels()
    override val binding by lazy { ActivitySubwayListBinding.inflate(layoutInflater) }
    private val adapter by lazy { ItemAdapter(this) }

    override fun setupViews() {
        // The close button finishes this Activity, which returns to whichever screen started it.
        binding.closeButton.setOnClickListener { finish() }
        binding.subwayList.adapter = adapter
        adapter.setItems(viewModel.hotCities)
        adapter.callback = object : ItemClickCallback<Subway> {
            override fun onItemClick(t: Subway) {
                startActivity(Intent(this@SubwayListActivity, DetailActivity::class.java).apply {
                    // Both extra keys come from StringLookup, so DetailActivity has to read the
                    // name and icon back through the same lookups.
                    putExtra(StringLookup.lookup("", ""), t.subwayName)
                    putExtra(StringLookup.lookup("", ""), t.subwayIcon)
                })
            }
        }
    }
}
