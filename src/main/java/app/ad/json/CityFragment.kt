/*
 * Shows a fixed list of hot cities and a list of earlier chosen cities, and opens DetailActivity
 * when either list is tapped. setupViews connects both adapters and their click callbacks to the
 * view model. onResume then reloads the history and switches between the empty view and the list.
 * A delete first asks for confirmation, then removes the entry and reloads the same way.
 */
package app.ad.json

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.CityListBinding
import base.BaseFragment
import base.ItemClickCallback
import util.hide
import util.show

class CityFragment : BaseFragment<CityListBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so the history and hot cities live as long as the
     * fragment does.
     */
    private val viewModel: CityHistoryViewModel by viewModels()
    /**
     * Created on first use after the fragment is attached, because requireActivity throws before
     * then.
     */
    private val cityAdapter by lazy { ItemAdapter(requireActivity()) }
    private val selectedAdapter by lazy { SelectedCityAdapter(requireActivity()) }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CityListBinding {
        return CityListBinding.inflate(inflater, container, false)
    }

    override fun getTitle(): String =
        app.strings.StringLookup.lookup("", "")

    override fun setupViews() {
        binding.selectedList.adapter = selectedAdapter
        selectedAdapter.callback = object : ItemClickCallback<CityName> {
            override fun onItemClick(t: CityName) {
                // History entries only hold a name; name and code are taken from the matching hot city
                val intent = Intent(requireActivity(), DetailActivity::class.java).apply {
                    putExtra(
                        app.strings.StringLookup.lookup("", ""),
                        cityAdapter.items.firstOrNull { it.subwayName == t.cityName }?.subwayName
                    )
                    putExtra(
                        app.strings.StringLookup.lookup("", ""),
                        cityAdapter.items.firstOrNull { it.subwayName == t.cityName }?.subwayIcon
                    )
                }
                startActivity(intent)
            }
        }

        selectedAdapter.setDeleteListener(object : SelectedCityAdapter.ItemDeleteListener {
            override fun delete(pos: Int) {
                // Only the position is passed on here, and nothing is removed until the user
                // confirms in the dialog.
                confirmDelete(pos)
            }
        })

        binding.cityList.adapter = cityAdapter
        // Hot cities are set once here, and only the history list is refreshed later.
        cityAdapter.setItems(viewModel.hotCities)

        cityAdapter.callback = object : ItemClickCallback<Subway> {
            override fun onItemClick(t: Subway) {
                val intent = Intent(requireActivity(), DetailActivity::class.java).apply {
                    putExtra(app.strings.StringLookup.lookup("", ""), t.subwayName)
                    putExtra(app.strings.StringLookup.lookup("", ""), t.subwayIcon)
                }
                startActivity(intent)
            }
        }
    }

    private fun confirmDelete(pos: Int) {
        AlertDialog.Builder(requireActivity())
            .setTitle(app.strings.StringLookup.lookup("", ""))
            .setMessage(app.strings.StringLookup.lookup("", ""))
            .setPositiveButton(app.strings.StringLookup.lookup("", "")) { dialogInterface, _ ->
                viewModel.removeHistory(pos)
                dialogInterface.dismiss()
                // Reloads after the removal so the list or the empty view matches the remaining
                // history.
                refreshEmptyState()
            }
            .setNegativeButton(app.strings.StringLookup.lookup("", "")) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create().show()
    }

    private fun refreshEmptyState() {
        val data = viewModel.getHistory()
        // A null history is handled like an empty one, so the empty view shows.
        if (data.isNullOrEmpty()) {
            binding.emptyView.show()
            binding.selectedList.hide()
        } else {
            binding.emptyView.hide()
            binding.selectedList.show()
            selectedAdapter.setItems(data, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment becomes visible again, so the history is reloaded then and
        // not only after deletes.
        refreshEmptyState()
    }
}
