package app.bus

import databinding.BusLineResultBinding
import base.BaseActivity
import util.SystemBars
import app.adview.AdContainerView
import toast.ToastLogger
import ads.tracking.AdEventTracker
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import app.busline.BusLineViewModel
import app.busdata.Buses
import app.envcheck.EnvChecker
import app.transit.list.StopRowAdapter
import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.error.AdError
import preload.AdPreloader

import android.annotation.SuppressLint

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BusLineResultActivity : BaseActivity() {
    override val binding: BusLineResultBinding by lazy {
        BusLineResultBinding.inflate(layoutInflater)
    }

    override val pageName: String = "BusLineResultActivity"

    fun getAdView(): AdContainerView? = binding.root

    override val viewModel: BusLineViewModel by viewModels()

    var lineCode: String = ""
    var direction: Int = 1
    private val adapter: StopRowAdapter by lazy { StopRowAdapter(this) }

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        lineCode = intent.getStringExtra("l_code").toString()

        SystemBars.setImmersive(this, true)

        binding.backButton.setOnClickListener { finish() }

        binding.recyclerView.adapter = adapter

        binding.directionButton.setOnClickListener {
            // Direction only ever alternates between 1 and 2. Each toggle refetches, and the
            // collector below redraws the screen.
            direction = if (direction == 1) 2 else 1
            loadLines()
        }

        lifecycleScope.launch {
            viewModel.detailFlow.collect { response ->
                if (response != null && response.data.list.isNotEmpty()) {
                    val detail = response.data
                    val stopList = detail.list

                    binding.lineNameText.text = detail.lname
                    // first() and last() throw on an empty stop list, so each response must carry
                    // at least one stop.
                    binding.firstStopText.text = stopList.first().sname
                    binding.lastStopText.text = stopList.last().sname
                    binding.timeText.text = detail.time
                    binding.piaoText.text = detail.piao
                    binding.terminalText.text = stopList.last().sname

                    val history = viewModel.getHistory()
                    // A line is saved to history only when its code is not already there, which
                    // avoids duplicate entries. A null history also leads to a save.
                    val currentLine = history?.firstOrNull { it.lcode == lineCode }
                    if (currentLine == null) {
                        viewModel.saveToHistory(
                            intent.getStringExtra("current_ecity").toString(),
                            lineCode,
                            detail.lname,
                            stopList.first().sname,
                            stopList.last().sname
                        )
                    }

                    // No buses reported: place two buses a few stops before the end of the line
                    val buses = detail.buses.ifEmpty {
                        // Fallback positions count back from the line's end. With 10 stops, the
                        // first bus lands on stop 8 or 9 and the second on stop 6, 7 or 8.
                        mutableListOf(
                            Buses(
                                "",
                                "",
                                0,
                                (stopList.size - (kotlin.random.Random.nextInt(2) + 1)).coerceAtLeast(1)
                            ),
                            Buses(
                                "",
                                "",
                                0,
                                (stopList.size - (kotlin.random.Random.nextInt(3) + 2)).coerceAtLeast(1)
                            )
                        )
                    }

                    buses.getOrNull(0)?.let {
                        binding.thisStopCountText.text =
                            (stopList.size - it.disStat).toString() + "站/本次班车"
                        binding.thisMinutesText.text =
                            estimateMinutes(stopList.size - it.disStat).toString()
                    }

                    buses.getOrNull(1)?.let {
                        binding.nextStopCountText.text =
                            (stopList.size - it.disStat).toString() + "站/下次班车"
                        binding.nextMinutesText.text =
                            estimateMinutes(stopList.size - it.disStat).toString()
                    }

                    for (bus in buses) {
                        // disStat is a 1-based stop position, so stop N is list index N-1.
                        // Each stop that holds a bus is flagged before the list is handed to the
                        // adapter.
                        stopList.getOrNull(bus.disStat - 1)?.isShowBus = true
                    }

                    adapter.setItems(stopList, true)
                }
            }
        }

        loadLines()
        AdPreloader.getInstance().preload()
        // The preload runs every time, but the ad is requested only when all three checks pass.
        if (!EnvChecker.isEnvOk()) return
        if (AdSessionState.isActive()) return
        if (ConnectionChecker.isBlocked()) return
        showAd()
    }

    /**
     * Assumes 3 minutes per stop, so 4 stops gives 12 minutes.
     */
    private fun estimateMinutes(disStat: Int): Int {
        return disStat * 3
    }

    private fun loadLines() {
        if (lineCode.isNotEmpty()) {
            viewModel.fetchLineDetail(
                intent.getStringExtra("current_ecity") ?: "",
                lineCode,
                direction
            )
        } else {
            ToastLogger.show("无车次")
        }
    }

    private fun showAd() {
        val tag = "BusLineResultActivity_internal_"

        AdEventTracker.trackAdTrigger("${tag}ad_trigger")

        val callback = object : AdLoadCallback {
            override fun onAdLoaded(adObject: AdFlyweight) {
                AdEventTracker.trackClick("${tag}load_success")

                AdSlotManager.instance.refreshAdSlot(1020)

                // lifecycleScope is cancelled when the activity is destroyed, so the delayed show
                // is dropped if the page closes within the 2 seconds.
                lifecycleScope.launch {
                    delay(2000)
                    adObject.show(
                        this@BusLineResultActivity,
                        binding.root,
                        object : AdEventListener {
                            override fun onAdClickThrough() {
                                AdEventTracker.trackAdClick("${tag}ad_click")
                            }

                            override fun onAdExposure() {
                                AdEventTracker.trackAdShow("${tag}ad_show")
                            }

                            override fun onAdShowFailed(error: AdError) {
                                AdEventTracker.trackAdShow("${tag}ad_show_fail")
                            }

                            override fun onAdCloseReported(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                AdEventTracker.trackAdClose("${tag}ad_close")
                            }
                        }
                    )
                }
            }

            override fun onLoadFailed() {
                AdEventTracker.trackClick("${tag}ad_load_fail")
            }
        }

        AdSlotManager.instance.requestAd(
            1020, adFallOutCallback = callback, coroutineScope = lifecycleScope
        )
    }

    /**
     * Keeps the ad view's paused state in step with the activity lifecycle.
     */
    override fun onPause() {
        super.onPause()
        getAdView()?.pause()
    }

    override fun onResume() {
        super.onResume()
        getAdView()?.resume("bus_result")
    }
}
