/*
 * Runs the bus home screen: it locates the user, matches the address against the view model's city
 * list to get a city code, and shows the nearby stations the view model emits in a list whose taps
 * open a line result screen. The city and coordinate fields are shared by the location callback,
 * the city picker result and the click handlers. When isNoviceShown() is true, a dialog chain
 * starts: the location dialog leads to the permission request and to a progress dialog, which
 * opens the unlock dialog, with ad requests behind the same blocked, session and environment
 * checks. A separate chain requests one ad slot after a delay and falls back to another slot when
 * loading or showing fails or the ad closes.
 */
package app.bus

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdSlotManager
import app.ads.AdLoadCallback
import app.base.AppState
import base.BaseFragment
import app.base.ConfirmCallback
import base.FragmentActivityCallback
import app.busline.BusLineViewModel
import app.databinding.FragmentBusHomeBinding
import app.adview.AdContainerView
import app.transit.list.NearbyStationAdapter
import app.util.ViewHelper
import app.util.LocationChecks
import app.envcheck.EnvChecker
import app.location.LocationHelper
import app.bus.novice.BusNoviceLocationDialog
import app.bus.novice.BusNoviceUnlockDialog
import app.bus.novice.BusNoviceProgressDialog
import app.ui.PermissionDialog
import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.cache.InterstitialAdApi
import logging.AdLogger
import ads.tracking.AdEventTracker
import ad.error.AdError
import toast.ToastLogger
import preload.AdPreloader

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BusHomeFragment : BaseFragment<FragmentBusHomeBinding>() {

    override fun getTitle(): String
        = "BusHomeFragment"
    /**
     * Fragment-scoped view model that supplies the nearby and city flows and the novice flag, and
     * takes the nearby lookups.
     */
    private val busViewModel by viewModels<BusLineViewModel>()
    /**
     * Explanation dialog shown together with the system permission prompt and dismissed again in
     * onPermissionResult.
     */
    private val permissionDialog: PermissionDialog by lazy { PermissionDialog.newInstance("位置权限使用说明", "获取附近公交站") }
    /**
     * Each lazy dialog is built once on first access and then reused, so any callback assigned
     * later replaces the earlier one.
     */
    private val locationDialog: BusNoviceLocationDialog by lazy { BusNoviceLocationDialog() }
    private val progressDialog: BusNoviceProgressDialog by lazy { BusNoviceProgressDialog() }
    private val noviceDialog: BusNoviceUnlockDialog by lazy { BusNoviceUnlockDialog() }
    private val nearbyAdapter: NearbyStationAdapter by lazy { NearbyStationAdapter(requireActivity()) }
    /**
     * City code sent to the nearby lookup, the line search and the line result screen; it stays
     * "beijing" until a located address matches a city or the city picker returns one.
     */
    private var city: String = "beijing"
    /**
     * Coordinates stay 0.0 until a located address arrives together with a non-null city list;
     * loadBuses sends whatever they hold at that moment.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBusHomeBinding =
        FragmentBusHomeBinding.inflate(inflater, container, false)

    /**
     * Location lookup starts first so the city and stations can fill in while the rest of the
     * views and the novice dialogs are set up.
     */
    override fun setupViews() {
        // 定位城市
        locateDefaultAddress()
        // 获取设置状态
        val hasLocationPermission = LocationChecks.checkLocationEnabled(requireContext())
        if (hasLocationPermission) {
            ViewHelper.playHint(binding.settingsView)
        }

        binding.recyclerView.adapter = nearbyAdapter

        // 设置按钮
        binding.settingsView.setOnClickListener { onSettingsClick() }

        binding.cityView.setOnClickListener { onCityClick() }
        binding.busLineView.setOnClickListener { onBusLineClick() }

        // 新手保护
        if (busViewModel.isNoviceShown()) {
            // 预加载广告
            AdPreloader.getInstance().preload()

            // The delayed ad is scheduled only when the connection is not blocked, no ad session
            // is active and the environment check passes; the 2000 ms delay runs in
            // lifecycleScope, so it is cancelled along with the fragment's lifecycle.
            if (!ConnectionChecker.isBlocked() && !AdSessionState.isActive()) {
                if (EnvChecker.isEnvOk()) {
                    lifecycleScope.launch {
                        delay(2000)
                        showFalloutAd()
                    }
                }
            }

            // 注册权限回调
            locationDialog.onConfirm = object : ConfirmCallback {
                override fun onConfirm(content: String?) {
                    onPermissionHintConfirmed()
                }
            }
            locationDialog.onActivityReady = object : FragmentActivityCallback {
                override fun onReady(activity: FragmentActivity) {
                    showNoviceUnlockDialog()
                }
            }
            locationDialog.show(requireActivity().supportFragmentManager, "busNoviceLocationDialog")
        }


        // This collector lives as long as lifecycleScope, and each emission replaces the adapter's
        // items.
        lifecycleScope.launch {
            busViewModel.nearbyFlow.collect {
                nearbyAdapter.setItems(it, true)
            }
        }

        nearbyAdapter.setOnListItemClickListener(object : NearbyStationAdapter.StationClickListener {
            override fun onStationClick(busLineCode: String) {
                // An empty line code shows a toast instead of opening the result screen.
                if (busLineCode.isNotEmpty()) {
                    val intent = Intent(requireActivity(), BusLineResultActivity::class.java)
                    intent.putExtras(bundleOf("current_ecity" to city, "l_code" to busLineCode))
                    startActivity(intent)
                } else {
                    ToastLogger.show("路线获取失败,请稍后重试")
                }
            }
        })
    }

    fun adContainerView(): AdContainerView? = binding.adContainer

    /**
     * Registering in a property initializer meets the AndroidX rule that result launchers be
     * registered before the fragment is created; the granted flag goes to onPermissionResult.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onPermissionResult(it) }

    /**
     * The explanation dialog goes on the child fragment manager and stays open while the system
     * prompt runs, until onPermissionResult dismisses it.
     */
    fun requestLocationPermission() {
        permissionDialog.show(childFragmentManager, "permission_hint_dialog")
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Nested flow: the progress dialog's readiness may load the "show" ad and then opens the
     * unlock dialog, whose readiness clears the novice state and may load the "close" ad;
     * callbacks are reassigned on every call.
     */
    fun showNoviceUnlockDialog() {
        progressDialog.onActivityReady = object : FragmentActivityCallback {
            override fun onReady(activity: FragmentActivity) {
                AdPreloader.getInstance().preload()
                if (!ConnectionChecker.isBlocked() && !AdSessionState.isActive() && EnvChecker.isEnvOk()) {
                    loadNoviceAd("show")
                }
                noviceDialog.onActivityReady = object : FragmentActivityCallback {
                    override fun onReady(activity: FragmentActivity) {
                        // The novice state is cleared through the view model before the second ad
                        // request.
                        busViewModel.dismissNovice()
                        AdPreloader.getInstance().preload()
                        if (!ConnectionChecker.isBlocked() && !AdSessionState.isActive() && EnvChecker.isEnvOk()) {
                            loadNoviceAd("close")
                        }
                    }
                }
                // The unlock dialog uses the progress dialog's activity, the one that was just
                // reported ready.
                noviceDialog.show(progressDialog.requireActivity().supportFragmentManager, "busNoviceUnlockDialog")
            }
        }
        progressDialog.show(requireActivity().supportFragmentManager, "busNoviceProgressDialog")
    }

    fun loadBuses(ecity: String) {
        // The lookup uses the current coordinate fields, so calling this before a location arrives
        // sends 0.0, 0.0.
        busViewModel.fetchNearby(ecity, latitude, longitude, 1, 5)

        nearbyAdapter.setCurrentLocation(latitude, longitude)
    }

    fun locateDefaultAddress() {
        // On each located address this fills the city label, clears the old nearby list and then
        // waits for the city list to pick a city code and reload the stations.
        LocationHelper.locate { defaultAddress ->
            AdLogger.tag("locate").d("默认IP地址:$defaultAddress")
            // With no address, the city, coordinates and list stay as they were.
            if (defaultAddress == null) return@locate
            binding.cityText.text = defaultAddress.address
            busViewModel.resetNearby()

            // Every locate callback starts its own collector, and each non-null city list it emits
            // repeats the match, overwrites the coordinates and reloads the stations.
            lifecycleScope.launch {
                busViewModel.citiesFlow.collect { list ->
                    if (list != null) {
                        // Case-sensitive substring match of each city name inside the address; the
                        // first match wins.
                        city = list.firstOrNull { cityListBean -> defaultAddress.address.toString().contains(cityListBean.city, false) }
                            ?.ecity.toString()
                        // The chosen code is also stored in BusUtils so other screens can read the
                        // current city.
                        BusUtils.setCurrentCity(city)
                        latitude = defaultAddress.latitude!!
                        longitude = defaultAddress.longitude!!
                        loadBuses(city)
                    }
                }
            }
        }

    }

    fun loadNoviceAd(type: String) {
        // Event names join the title, the type and a suffix; for example type "close" gives
        // "BusHomeFragment_close_internal_ad_trigger".
        AdEventTracker.trackAdTrigger("${getTitle()}_${type}_internal_ad_trigger")
        AdSlotManager.instance.requestAd(1020, adFallOutCallback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdEventTracker.trackPageShow("${getTitle()}_${type}_internal_load_success")
                // After a successful load, slot 1020 is refreshed at once and the ad itself is
                // shown 2000 ms later through showNovice.
                AdSlotManager.instance.refreshAdSlot(1020)
                lifecycleScope.launch {
                    delay(2000)
                    showNovice(adFlyweight, type)
                }
            }

            override fun onLoadFailed() {
                AdEventTracker.trackPageShow("${getTitle()}_${type}_internal_ad_load_fail")
            }
        }, coroutineScope = lifecycleScope)
    }

    /**
     * First step of the fallback chain: slot 1023 is requested, and a load failure, a show failure
     * or a close all lead on to showNoviceAd.
     */
    fun showFalloutAd() {
        AdSlotManager.instance.requestAd(1023, adFallOutCallback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdEventTracker.trackPageShow("${getTitle()}_extra_internal_fallout")
                // If the fragment is detached when the ad arrives, nothing is shown and the chain
                // stops here.
                val activity = activity ?: return
                // Slot 1022 is refreshed here because showNoviceAd requests that slot next.
                AdSlotManager.instance.refreshAdSlot(1022)
                adFlyweight.show(activity, binding.clBus, object : AdEventListener {
                    override fun onAdClickThrough() {
                        AdEventTracker.trackAdClick("${getTitle()}_extra_internal_click")
                    }

                    override fun onAdExposure() {
                        AdEventTracker.trackAdShow("${getTitle()}_extra_internal_show")
                        // Only interstitial ads are closed automatically, 5000 ms after exposure
                        // is reported.
                        if (adFlyweight is InterstitialAdApi) {
                            lifecycleScope.launch {
                                delay(5000)
                                adFlyweight.close()
                            }
                        }
                    }

                    override fun onAdShowFailed(error: AdError) {
                        AdEventTracker.trackAdTrigger("${getTitle()}_extra_internal_failure")
                        // A show failure moves to the next slot at once, while a normal close
                        // waits 2000 ms first.
                        showNoviceAd()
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
                        AdEventTracker.trackAdClose("${getTitle()}_extra_internal_close")
                        lifecycleScope.launch {
                            delay(2000)
                            showNoviceAd()
                        }
                    }
                })
            }

            override fun onLoadFailed() {
                AdEventTracker.trackPageShow("${getTitle()}_extra_internal_failed")
                showNoviceAd()
            }
        }, coroutineScope = lifecycleScope)
    }

    /**
     * Retrying reruns the whole chain from slot 1023.
     */
    fun retryFalloutAd() {
        showFalloutAd()
    }

    fun showNoviceAd() {
        // Last step of the chain: failures here are only tracked, and nothing else is requested.
        AdSlotManager.instance.requestAd(1022, adFallOutCallback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdEventTracker.trackPageShow("${getTitle()}_novice_internal_fallout")
                val activity = activity ?: return
                AdSlotManager.instance.refreshAdSlot(1020)
                adFlyweight.show(activity, binding.clBus, object : AdEventListener {
                    override fun onAdClickThrough() {
                        AdEventTracker.trackAdClick("${getTitle()}_novice_internal_click")
                    }

                    override fun onAdExposure() {
                        AdEventTracker.trackAdShow("${getTitle()}_novice_internal_show")
                    }

                    override fun onAdShowFailed(error: AdError) {
                        AdEventTracker.trackAdTrigger("${getTitle()}_novice_internal_failure")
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
                        AdEventTracker.trackAdClose("${getTitle()}_novice_internal_close")
                    }
                })
            }

            override fun onLoadFailed() {
                AdEventTracker.trackPageShow("${getTitle()}_novice_internal_failed")
            }
        }, coroutineScope = lifecycleScope)
    }

    private fun showNovice(adFlyweight: AdFlyweight, type: String) {
        // requireActivity() throws if the fragment has been detached by the time the 2000 ms delay
        // in loadNoviceAd ends.
        adFlyweight.show(requireActivity(), binding.clBus, object : AdEventListener {
            override fun onAdClickThrough() {
                AdEventTracker.trackAdClick("${getTitle()}_${type}_internal_ad_click")
            }

            override fun onAdExposure() {
                AdEventTracker.trackAdShow("${getTitle()}_${type}_internal_ad_show")
            }

            override fun onAdShowFailed(error: AdError) {
                AdEventTracker.trackAdShow("${getTitle()}_${type}_internal_ad_show_fail")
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
                AdEventTracker.trackAdClose("${getTitle()}_${type}_internal_ad_close")
            }
        })
    }

    private fun onPermissionHintConfirmed() {
        requestLocationPermission()
    }

    fun onSettingsClick() {
        // Without the location permission this asks for it; with it, the user is sent to the app's
        // system details page.
        if (!LocationChecks.isLocationGranted(requireActivity())) {
            requestLocationPermission()
        } else {
            // 跳转应用详情设置页
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package URI points the system settings screen at this app's own entry.
            intent.data = Uri.fromParts("package", context?.packageName, null)
            AppState.onSettingsOpened(false)
            // Request code 1003 brings the user back to onActivityResult, which checks location
            // again and replays the settings hint.
            startActivityForResult(intent, 1003)
        }
    }

    fun onBusLineClick() {
        val searchIntent = Intent(requireActivity(), BusLineSearchActivity2::class.java)
        searchIntent.putExtra("ecity", city)
        startActivity(searchIntent)
    }

    fun onCityClick() {
        val pickerIntent = Intent(requireActivity(), BusCityActivity::class.java)
        startActivityForResult(pickerIntent, 1002)
    }

    private fun onPermissionResult(granted: Boolean) {
        // Both dialogs are dismissed first, whatever the result; allowing state loss lets the
        // location dialog close even after state is saved.
        permissionDialog.dismiss()
        locationDialog.dismissAllowingStateLoss()
        if (granted) {
            ViewHelper.playHint(binding.settingsView)
            if (locationDialog.isVisible) {
                locationDialog.dismissAllowingStateLoss()
            }
        } else if (!LocationChecks.isLocationEnabled()) {
            LocationChecks.requestLocationSetting()
        } else if (!LocationChecks.isLocationGranted(requireActivity()) && !granted) {
            LocationChecks.showLocationHint(requireContext(), "定位")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 1002 before the picked city is
        // applied.
        if (requestCode == 1002 && resultCode == 1002) {
            val cityName = data?.getStringExtra("cityName")
            // A missing "ecity" extra leaves the city code empty, and that empty code is then
            // stored in BusUtils as well.
            city = data?.getStringExtra("ecity") ?: ""
            BusUtils.setCurrentCity(city)
            binding.cityText.text = cityName
        } else if (requestCode == 1003) {
            if (LocationChecks.checkLocationEnabled(requireContext())) {
                ViewHelper.playHint(binding.settingsView)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The ad container is released on every pause; onResume does not rebuild it and only
        // reports the page.
        adContainerView()?.release()
    }

    override fun onResume() {
        super.onResume()

        // The page is reported only while isNoviceShown() returns false.
        if (busViewModel.isNoviceShown()) {} else {
            adContainerView()?.trackPageCreate("bus_home")
        }
    }
}
