/*
 * Lets the user search bus lines in a city passed in through the intent. Typing is debounced by
 * 300 ms before `BusLineViewModel.searchLines` is called. Results come back through `lineListFlow`
 * and fill a `TipAdapter` list, or show an empty view. Tapping a result opens
 * `BusLineResultActivity` with the city and line code. Separately, when the environment and
 * session checks pass, an ad for slot 1020 is requested and shown two seconds after it loads, and
 * pause and resume are forwarded to the ad container.
 */
package app.bus

import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.error.AdError
import ads.tracking.AdEventTracker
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
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import base.BaseActivity
import base.ItemClickCallback
import app.busdata.BusLineDirectionBean
import app.busline.BusLineViewModel
import app.databinding.BusLineSearchBinding
import app.envcheck.EnvChecker
import util.hide
import util.invisible
import util.show
import preload.AdPreloader
import toast.ToastLogger
import app.transit.list.TipAdapter
import util.SystemBars
import app.adview.AdContainerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BusLineSearchActivity2 : BaseActivity() {
    override val viewModel: BusLineViewModel by viewModels()
    /**
     * Bound to the main looper, so debounced searches run on the UI thread where they touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the latest scheduled search so the next keystroke can cancel it; it is null until the
     * first text change.
     */
    private var pendingSearch: Runnable? = null
    /**
     * Exposes the layout root as the ad container that `onPause` and `onResume` forward to.
     */
    val adContainer: AdContainerView? get() = binding.root

    /**
     * An empty value means no city, and `performSearch` then shows a toast instead of querying.
     */
    var cityName: String = ""

    override val pageName = "BusLineSearchActivity"

    override val binding: BusLineSearchBinding by lazy {
        BusLineSearchBinding.inflate(layoutInflater)
    }

    private val adapter by lazy { TipAdapter(this) }

    override fun setupViews() {
        // `orEmpty` turns a missing "ecity" extra into an empty string, which `performSearch`
        // treats as no city selected.
        cityName = intent.getStringExtra("ecity").orEmpty() //当前城市
        SystemBars.setImmersive(this, true)
        binding.apply {
            btnBack.setOnClickListener { finish() }

            etBusLineSearch.apply {
                requestFocus() //设置焦点光标
                //弹出输入框
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(etBusLineSearch, InputMethodManager.SHOW_IMPLICIT)
                // The IME search key runs a search at once, skipping the debounce. Returning true
                // consumes that action; any other action returns false and gets default handling.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        performSearch()
                        return@setOnEditorActionListener true
                    }
                    false
                }
                //搜索
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Only the last change within 300 ms fires. For example, typing "12" and
                        // then "3" within that window cancels the first runnable and searches once
                        // for "123".
                        pendingSearch?.let { handler.removeCallbacks(it) }
                        pendingSearch = Runnable {
                            // Whitespace-only text hides the clear button without searching, so
                            // the list keeps whatever results it last showed.
                            if (s.toString().trim().isNotEmpty()) {
                                btnClear.show()
                                performSearch()
                            } else {
                                btnClear.hide()
                            }
                        }
                        handler.postDelayed(pendingSearch!!, 300) // 延迟300ms执行
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })

                //清空搜索框内容
                btnClear.setOnClickListener {
                    // Setting empty text fires `onTextChanged`, which hides the clear button 300
                    // ms later.
                    etBusLineSearch.setText("")
                }
            }
            rvLines.adapter = adapter
            adapter.callback = object : ItemClickCallback<BusLineDirectionBean> {
                override fun onItemClick(t: BusLineDirectionBean) {
                    // The city and the tapped item's `lcode` are passed as extras to the result
                    // screen.
                    val intent = Intent(this@BusLineSearchActivity2, BusLineResultActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "current_ecity" to cityName,
                            "l_code" to t.lcode
                        )
                    )
                    startActivity(intent)
                }
            }
            // The collector runs in `lifecycleScope` and is cancelled with the activity. A null or
            // empty list swaps the list container for the empty view.
            lifecycleScope.launch {
                viewModel.lineListFlow.collect { list ->
                    if (!list.isNullOrEmpty()) {
                        binding.listContainer.show()
                        adapter.setItems(list, true)
                        binding.emptyView.invisible()
                    } else {
                        binding.listContainer.invisible()
                        binding.emptyView.show()
                    }
                }
            }
        }
        // Preloading runs on every setup, whether or not the internal ad below is loaded.
        AdPreloader.getInstance().preload()
        // All three checks must pass; otherwise no ad is requested and no ad events are tracked.
        if (EnvChecker.isEnvOk() && !AdSessionState.isActive() && !ConnectionChecker.isBlocked()) {
            loadAd() // 加载内部广告
        }
    }

    //查询公交线路
    private fun performSearch() {
        if (cityName.isNotEmpty()) {
            // This reads the field's current text when the search runs, so a debounced search uses
            // the latest input.
            val keywords = binding.etBusLineSearch.text.toString()
            //调用查询
            viewModel.searchLines(cityName, keywords)
        } else {
            ToastLogger.show("城市为空，请重新选择")
        }
    }

    fun  loadAd(){
        // Prefix for every tracking event name sent from this ad flow.
        val uuid = "BusLineSearchActivity_internal"
        // 广告触发事件
        AdEventTracker.trackAdTrigger("${uuid}_ad_trigger")
        AdSlotManager.instance.requestAd(
            1020,
            adFallOutCallback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // 广告加载成功事件
                    AdEventTracker.trackProcess("${uuid}_ad_load_success")
                    // The slot is refreshed as soon as an ad loads, before that ad is shown.
                    AdSlotManager.instance
                        .refreshAdSlot(1020)
                    lifecycleScope.launch {
                        // If the activity is destroyed during this delay, the coroutine is
                        // cancelled and the ad is never shown.
                        delay(2000)
                        withContext(Dispatchers.Main) {
                            val imm =
                                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            // The soft keyboard is dismissed before the ad is shown in
                            // `binding.root`.
                            imm.hideSoftInputFromWindow(
                                binding.etBusLineSearch.windowToken,
                                0
                            )
                        }
                        adFlyweight.show(this@BusLineSearchActivity2, binding.root, object : AdEventListener {
                            override fun onAdClickThrough() {
                                // 广告点击事件
                                AdEventTracker.trackAdClick("${uuid}_ad_click")
                            }
                            override fun onAdExposure() {
                                // 广告展示事件
                                AdEventTracker.trackAdShow("${uuid}_ad_show")
                            }
                            override fun onAdShowFailed(adError: AdError) {
                                // 广告展示失败事件
                                AdEventTracker.trackAdShow("${uuid}_ad_show_fail")
                            }
                            // The `uuid` parameter shadows the outer `uuid`, so `${uuid}` here
                            // would use the reported value; the event name below is therefore
                            // written out in full.
                            override fun onAdCloseReported(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                // 广告关闭事件
                                AdEventTracker.trackAdClose("BusLineSearchActivity_internal_ad_close")
                            }
                        })
                    }
                }

                // A load failure is only tracked; nothing here retries the request.
                override fun onLoadFailed() {
                    // 广告加载失败事件
                    AdEventTracker.trackProcess("${uuid}_ad_load_fail")
                }
            },
            coroutineScope = lifecycleScope
        )
    }
    // 生命周期管理
    override fun onPause() {
        super.onPause()
        // The ad container is paused together with the activity.
        adContainer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the ad container with the "bus_search" tag each time the activity returns to the
        // foreground.
        adContainer?.resume("bus_search")
    }

}
