/*
 * Lets the user search bus lines in the current city. Typed text is debounced and passed with the
 * city to the view model, and the view model's line-list flow is collected to fill the adapter or
 * show an empty state. A tapped result opens the line result screen with the city and line code.
 * The collect button toggles the line's collected state through the view model. The city is read
 * once in setupViews, so until then cityName is empty and any search only shows a toast.
 */
package app.bus

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.busdata.BusLineDirectionBean
import app.busline.BusLineViewModel
import app.transit.list.StopListAdapter
import base.BaseActivity
import databinding.ActivityBusLineSearchBinding
import toast.ToastLogger
import util.SystemBars
import util.hide
import util.invisible
import util.show
import kotlinx.coroutines.launch

class BusLineSearchActivity : BaseActivity() {

    override val viewModel: BusLineViewModel by viewModels()
    override val binding: ActivityBusLineSearchBinding by lazy {
        ActivityBusLineSearchBinding.inflate(layoutInflater)
    }

    /**
     * Posts to the main looper so the delayed search runs on the UI thread. pendingSearch keeps
     * the last posted runnable so the next keystroke can cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var pendingSearch: Runnable? = null

    val adapter: StopListAdapter by lazy {
        StopListAdapter(this)
    }

    var cityName: String = ""
    override val pageName: String get() {
        return "BusLineCollectionActivity"
    }

    override fun setupViews() {
        cityName = BusUtils.getCurrentCity()
        SystemBars.setImmersive(this, true)

        binding.ivBack.setOnClickListener {
            finish()
        }

        // Show keyboard automatically
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etBusLineSearch, InputMethodManager.SHOW_IMPLICIT)

        // Enter key triggers search
        binding.etBusLineSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Runs immediately and does not cancel a pending debounced runnable, which will
                // still fire afterwards.
                searchBusLines()
                true
            } else false
        }

        // Real-time search with debounce
        binding.etBusLineSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change cancels the previous runnable, so a search runs only once the text
                // has been stable for 300 ms. For example, three keystrokes 100 ms apart give one
                // search, 300 ms after the third.
                pendingSearch?.let { handler.removeCallbacks(it) }
                pendingSearch = Runnable {
                    // The runnable uses the text from this callback. Blank text only hides the
                    // clear icon; it neither searches nor clears the shown results.
                    if (s.toString().trim().isNotEmpty()) {
                        binding.ivClear.show()
                        searchBusLines()
                    } else {
                        binding.ivClear.invisible()
                    }
                }
                handler.postDelayed(pendingSearch!!, 300)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Clear search text
        binding.ivClear.setOnClickListener {
            // Setting empty text fires onTextChanged, so the clear icon is hidden through the
            // debounced path.
            binding.etBusLineSearch.setText("")
        }

        // Set up the result list
        binding.rvBusLine.adapter = adapter
        adapter.listener = object : StopListAdapter.StopItemListener<BusLineDirectionBean> {
            override fun onItemClick(item: BusLineDirectionBean) {
                startActivity(Intent(this@BusLineSearchActivity, BusLineResultActivity::class.java).apply {
                    putExtras(bundleOf(
                        "current_ecity" to cityName,
                        "l_code" to item.lcode
                    ))
                })
            }

            override fun onItemCollect(item: BusLineDirectionBean) {
                // The row's current flag picks the action: collected lines are removed by line
                // code, and others are saved with city, name and endpoints.
                if (item.busLineConnection) {
                    viewModel.removeCollection(item.lcode)
                } else {
                    viewModel.saveToCollection(
                        ecity = cityName,
                        lcode = item.lcode,
                        lname = item.lname,
                        start = item.start,
                        end = item.end
                    )
                }
                // The local flag is flipped right after the call, without waiting for a result,
                // and the whole list is redrawn.
                item.busLineConnection = !item.busLineConnection
                adapter.notifyDataSetChanged()
            }
        }

        // Observe search results
        lifecycleScope.launch {
            viewModel.lineListFlow.collect { list ->
                if (!list.isNullOrEmpty()) {
                    binding.layoutResult.show()
                    // The collected state is recomputed for every emitted list by matching
                    // lineCode. If getCollection returns null, the flags stay as they arrived.
                    val existingCollections = viewModel.getCollection()
                    if (existingCollections != null) {
                        for (item in list) {
                            item.busLineConnection = existingCollections.any { c -> c.lcode == item.lcode }
                        }
                    }
                    adapter.setItems(list, true)
                    binding.layoutEmpty.hide()
                } else {
                    // Both a null list and an empty list hide the results and show the empty
                    // layout.
                    binding.layoutResult.hide()
                    binding.layoutEmpty.show()
                }
            }
        }
    }

    /**
     * A blank city only shows a toast.
     */
    fun searchBusLines() {
        if (cityName.isNotEmpty()) {
            // The keyword is passed untrimmed. The Enter key path sends it even when blank, unlike
            // the debounced path.
            val keyword = binding.etBusLineSearch.text.toString()
            viewModel.searchLines(cityName, keyword)
        } else {
            ToastLogger.show("城市为空，请重新选择")
        }
    }
}
