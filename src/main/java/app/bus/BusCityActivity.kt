/*
 * Shows a searchable list of cities and hands the one the user taps back to the calling screen.
 * The adapter is filled from two sources: non-null emissions of `viewModel.citiesFlow`, and on
 * each keystroke a filtered copy of `viewModel.searchList`. A tap returns result 1002 with the
 * `cityName` and `ecity` extras and closes the screen. `loadGcl` is called last, after the text
 * watcher, the flow collector and the click callback are in place.
 */
package app.bus

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.busdata.CityListBean
import app.busline.BusLineViewModel
import app.bus.novice.CityAdapter
import databinding.ActivityBusCityBinding
import base.BaseActivity
import base.ItemClickCallback
import util.SystemBars

class BusCityActivity : BaseActivity() {
    override val pageName = "BusCityActivity"
    override val binding by lazy { ActivityBusCityBinding.inflate(layoutInflater) }
    override val viewModel: BusLineViewModel by viewModels()

    private val adapter by lazy { CityAdapter(this) }

    override fun setupViews() {
        SystemBars.setImmersive(this,  true)
        binding.rvCities.adapter = adapter
        binding.etCitySearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty query shows all of `searchList` again. Otherwise the match is a
                // case-sensitive substring test on `city`, so typing "an" keeps "Xi'an" but not
                // "Anshan".
                if (s.toString().isEmpty()) {
                    adapter.setItems(viewModel.searchList, true)
                } else {
                    val arrayList = arrayListOf<CityListBean>()
                    for (cityListBean in viewModel.searchList) {
                        if (cityListBean.city.contains(s.toString())) {
                            arrayList.add(cityListBean)
                        }
                    }
                    adapter.setItems(arrayList,true)
                }
            }
        })
        // The collector runs only while the activity is resumed. Each non-null emission replaces
        // whatever list is showing, including a filtered one.
        lifecycleScope.launchWhenResumed {
            viewModel.citiesFlow.collect { cities ->
                if (cities != null) {
                    adapter.setItems(cities, true)
                }
            }
        }
        adapter.callback = object : ItemClickCallback<CityListBean> {
            override fun onItemClick(t: CityListBean) {
                setResult(1002, Intent().apply {
                    putExtra("cityName", t.city)
                    putExtra("ecity",t.ecity)
                })
                finish()
            }
        }
        viewModel.loadGcl()
    }
}
