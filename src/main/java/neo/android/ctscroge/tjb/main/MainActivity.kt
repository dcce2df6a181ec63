/*
 * Runs the main tabbed screen: a ViewPager2 whose pages come from the view model's tab list,
 * paired with a TabLayout that uses custom tab views, plus an ad request on tab switches after the
 * first selection. setupViews wires the pager, the tab mediator, collection of the tab list and an
 * event-bus jump-to-tab subscription, then registers a process-wide lifecycle observer. The tab
 * callbacks share selectedTab and switchCount, and updateTabItemState reads viewModel.tabs by
 * position, so each tab position must exist in the current list. A main-looper handler shows a
 * dialog five seconds after startExitTimer unless the app goes to the background first.
 */
package neo.android.ctscroge.tjb.main

import preload.AdPreloader
import app.core.ActivityTracker
import base.BaseActivity
import app.events.TabSelectedEvent
import service.EventBus
import service.ServiceRegistry
import calendar.CalendarPermissions
import city.CityListScreen
import util.SystemBars
import util.hide
import util.show
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import logging.AdLogger as Logger
import app.ad.json.MainViewModel
import app.ad.json.TabAdornment
import app.ad.json.TabPagerAdapter
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import app.bus.AdSessionState
import app.bus.ConnectionChecker
import app.envcheck.EnvChecker
import app.strings.StringLookup as StringDecoder
import databinding.MainBinding
import databinding.TabItemBinding
import dialog.AdDialogLauncher
import dialog.DialogManager
import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.error.AdError
import ads.tracking.AdEventTracker
import novice.task.NoviceTaskHelper
import notification.NotificationService
import neo.android.ctscroge.tjb.R
import com.b.w.mob.ui.home.R as HomeR
import com.b.w.mobile.ui.core.R as CoreR

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    companion object {
        /**
         * Set in setupViews and cleared in onDestroy, so other code can reach the live activity
         * without keeping it alive; it is null before setup and after destruction.
         */
        var activityReference: WeakReference<MainActivity>? = null
        const val EXIT_MESSAGE = 1
    }
    /**
     * Synchronized lazy, so the layout is inflated once even if two threads touch the binding
     * first.
     */
    override val binding: MainBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MainBinding.inflate(layoutInflater) }
    override val viewModel: MainViewModel by viewModels()
    /**
     * Position last reported selected; configureTab compares each position against it to draw the
     * right initial state when tabs are rebuilt.
     */
    private var selectedTab = 0
    /**
     * Counts onTabSelected calls; the check runs before the increment, so the first selection
     * never reaches the ad path.
     */
    private var switchCount = 0
    private val adapter: TabPagerAdapter by lazy { TabPagerAdapter(this) }
    /**
     * While true, startExitTimer sends nothing; this class only ever sets it to true.
     */
    var isExit = false
    var fromLifeback = false
    var isFirstIn = true

    override fun setupViews() {
        AdPreloader.getInstance().preload()
        // The novice check runs only when all three gates pass: environment OK, no ad session
        // active and connection not blocked.
        if (EnvChecker.isEnvOk() && !AdSessionState.isActive() && !ConnectionChecker.isBlocked()) {
            NoviceTaskHelper.isNoviceTaskCompleted()
        }
        SystemBars.setImmersive(this, true)
        binding.cityEntry.setOnClickListener { onViewClick(it) }
        binding.tabLayout.addOnTabSelectedListener(this)
        AdPreloader.getInstance().preload()
        // Chooses the tab bar background from only two of the three gates used above;
        // ConnectionChecker does not affect it.
        if (EnvChecker.isEnvOk() && !AdSessionState.isActive()) {
            binding.tabLayout.background = AppCompatResources.getDrawable(this,R.drawable.bg_main_tab_special)
        } else {
            binding.tabLayout.background = AppCompatResources.getDrawable(this,R.drawable.bg_main_tab_normal)
        }

        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through tab taps, the event bus and the back
        // button.
        binding.viewPager.isUserInputEnabled = false
        // Keeps up to five pages on each side of the current one attached, so switching among
        // nearby tabs does not recreate their pages.
        binding.viewPager.offscreenPageLimit = 5
        // autoRefresh true makes the mediator rebuild its tabs when adapter data changes;
        // smoothScroll false makes tab taps jump without animation.
        TabLayoutMediator(binding.tabLayout, binding.viewPager,true, false) { tab, position ->
            configureTab(tab, position)
        }.attach()
        // Each emitted list replaces the adapter items; notifyDataSetChanged then triggers the
        // mediator's refresh, which calls configureTab again for every position.
        lifecycleScope.launchWhenCreated {
            viewModel.tabs.collect {
                adapter.updateItems(it)
                adapter.notifyDataSetChanged()
            }
        }
        // Called after the collector is launched, so the loaded list reaches the adapter through
        // the flow above.
        viewModel.loadTabs()
        val eventBus = ServiceRegistry.get(EventBus::class.java)
        // Events arrive on the main thread and only while the activity is at least STARTED; the
        // first tab whose functionName matches is shown, and an unmatched name leaves the page
        // unchanged.
        eventBus.subscribe(this, TabSelectedEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { event: TabSelectedEvent ->
            val tab = adapter.items.firstOrNull { it.functionName == event.functionName }
            if (tab != null) {
                binding.viewPager.setCurrentItem(adapter.items.indexOf(tab), false)
            }
        }
        activityReference = WeakReference(this)
        observeAppLifecycle()
    }

    override val pageName: String = "main"

    override fun isImmersiveOverride(): Boolean = false

    private fun onViewClick(view: View) {
        CityListScreen.open(this)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The inflated custom view is kept on the Tab, so repeated configuration reuses it instead
        // of inflating again.
        if (tab.customView == null) {
            tab.customView = TabItemBinding.inflate(layoutInflater, null, false).root
        }
        updateTabItemState(tab, position == selectedTab, position)
    }

    /**
     * 设置选中与未选中UI
     * @param tab TabLayout.Tab
     * @param isSelected 是否选中
     * @param position tab所在的位置
     */
    fun updateTabItemState(tab: TabLayout.Tab, isSelected: Boolean, position: Int) {
        Logger.debug("setTabItemState，position：$position，isSelected：$isSelected")
        val view = tab.customView
        // Turning off clipping on the tab's parent and grandparent lets child views such as the
        // badge draw past the tab's bounds.
        if (view != null) {
            (view.parent as ViewGroup).clipChildren = false
            (view.parent as ViewGroup).clipToPadding = false
            (view.parent as ViewGroup).parent?.let { parent ->
                (parent as ViewGroup).clipChildren = false
                parent.clipToPadding = false
            }
            // Indexes the current list directly; a position beyond its end throws.
            val itemData = viewModel.tabs.value[position]
            view.findViewById<TextView>(R.id.tab_title).apply {
                text = itemData.title
                setTextColor(view.resources.getColor(if (isSelected) R.color.tab_text_selected else R.color.tab_text_normal))
            }
            view.findViewById<ImageView>(R.id.tab_icon).apply {
                setImageResource(
                    if (isSelected) itemData.tabSelectedIconResId else itemData.tabNormalIconResId
                )
            }
            view.findViewById<ImageView>(R.id.tab_badge).apply {
                // NORMAL hides the badge; NEW and HOT set their icons, and any other value shows
                // the badge with whatever image it already held.
                if (itemData.tabAdorn == TabAdornment.NORMAL) {
                    hide()
                } else {
                    show()
                    when (itemData.tabAdorn) {
                        TabAdornment.NEW -> setImageResource(HomeR.drawable.ic_tab_new)
                        TabAdornment.HOT -> setImageResource(HomeR.drawable.ic_tab_hot)
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            selectedTab = tab.position
            updateTabItemState(tab, true, tab.position)
        }
        // Example: the first call sees 0 and skips ads, then the count becomes 1; the second call
        // sees 1 and enters the ad path.
        if (switchCount > 0) {
            AdPreloader.getInstance().preload()
            if (EnvChecker.isEnvOk() && !AdSessionState.isActive()  && !ConnectionChecker.isBlocked()) {
                with(AdSlotManager.instance) {
                    // When showAd returns true for slot 1020 an ad is requested; otherwise only
                    // the slot is refreshed.
                    if (showAd(1020, 0, 0)) {
                        requestAd(1020, adFallOutCallback = object : AdLoadCallback {
                            override fun onLoadFailed() {
                                AdEventTracker.trackAdLoaded("main${StringDecoder.decode("", "")}")
                            }

                            override fun onAdLoaded(ad: AdFlyweight) {
                                AdEventTracker.trackAdLoaded("main${StringDecoder.decode("", "")}")
                                refreshAdSlot(1020)
                                // A loaded ad is shown inside binding.adContainer; the request
                                // runs in this activity's lifecycleScope.
                                ad.show(this@MainActivity, binding.adContainer, object :
                                    AdEventListener {
                                    override fun onAdClickThrough() {
                                        AdEventTracker.trackAdShow("main${StringDecoder.decode("", "")}")
                                    }

                                    override fun onAdExposure() {
                                        AdEventTracker.trackAdClose("main${StringDecoder.decode("", "")}")
                                    }

                                    override fun onAdShowFailed(error: AdError) {
                                        AdEventTracker.trackAdShow("main${StringDecoder.decode("", "")}")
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
                                        AdEventTracker.trackAdClose("main${StringDecoder.decode("", "")}")
                                    }
                                })
                            }
                        }, coroutineScope = lifecycleScope)
                    } else {
                        refreshAdSlot(1020)
                    }
                }
            }
        }
        // Incremented even when tab is null, so such a call still uses up the skipped first
        // selection.
        switchCount++
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab != null) updateTabItemState(tab, false, tab.position)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        if (tab != null) updateTabItemState(tab, true, tab.position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards each result to every attached fragment so they receive it even when they did
        // not start the request themselves.
        supportFragmentManager.fragments.forEach {
            it?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityReference?.clear()
        activityReference = null
        // The observer lambda captures this activity, so removing it stops the process lifecycle
        // from holding a destroyed activity.
        appLifecycleObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
    }

    override fun onBackPressed() {
        // Back from any other tab first returns to tab 0; only from tab 0 does the default back
        // action run.
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.setCurrentItem(0, false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the activity while
     * messages are pending.
     */
    private class MyHandler(looper: Looper) : Handler(looper) {
        companion object {
            private fun show(view: View) {
                // Opens an ad dialog on whichever activity ActivityTracker reports as current, not
                // necessarily this one.
                AdDialogLauncher.shared.show(
                    ActivityTracker.getInstance().currentActivity,
                    false,
                    0,
                    "406",
                    true
                )
            }
        }

        /**
         * Only EXIT_MESSAGE is handled; the dialog gets show as its callback.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                EXIT_MESSAGE -> {
                    DialogManager.instance.showDialog(
                        2131492866,
                        0,
                        CoreR.string.main_dialog_text,
                        CoreR.string.main_dialog_button,
                        ::show
                    )
                }
            }
        }
    }

    /**
     * Bound to the main looper, so handleMessage and the dialog run on the UI thread.
     */
    val handler: Handler = MyHandler(Looper.getMainLooper())
    fun startExitTimer() {
        // Example: the first call sets the flags and posts the message for 5000 ms; a second call
        // within that time finds it pending, or isExit true, and does nothing.
        if (!handler.hasMessages(EXIT_MESSAGE) && !isExit) {
            cancel = false
            isExit = true
            handler.sendEmptyMessageDelayed(EXIT_MESSAGE, 5000)
        }
    }

    /**
     * Becomes true when going to the background removed a pending exit message, and false again
     * when a timer starts.
     */
    var cancel = false
    private var appLifecycleObserver: LifecycleEventObserver? = null
    fun observeAppLifecycle() {
        // Observes the whole app's foreground and background state, not just this activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            LifecycleEventObserver { source, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        // An ON_START before the first onResume leaves fromLifeback false; later
                        // returns to the foreground set it.
                        if (!isFirstIn) {
                            fromLifeback = true
                        }
                    }

                    Lifecycle.Event.ON_STOP -> {
                        // Going to the background drops a pending exit dialog; isExit stays true,
                        // so startExitTimer will not post again.
                        if (handler.hasMessages(EXIT_MESSAGE)) {
                            cancel = true
                            handler.removeMessages(EXIT_MESSAGE)
                        }
                    }

                    else -> {}
                }
            }.also { appLifecycleObserver = it }
        )
    }

    override fun onResume() {
        super.onResume()
        if (isFirstIn) {
            isFirstIn = false
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.tag("SystemReceiver").log("main onStart")
    }

    override fun onStop() {
        super.onStop()
        Logger.tag("SystemReceiver").log("main onStop")
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the permission itself rather than grantResults, then saves the granted flag on
        // the IO dispatcher in the process scope, so the write is not tied to this activity.
        if (requestCode == 12345 && CalendarPermissions.instance.hasPermission(this)) {
            AdEventTracker.trackClick("agree_calendar")
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                CalendarPermissions.instance.setGranted(this@MainActivity,true)
            }
        }
        // Logs the first result code; on a grant, the notification service starts through
        // startForegroundService on API 26 and later, and startService below that.
        if ((requestCode == 111) && (grantResults.isNotEmpty())) {
            AdEventTracker.trackEvent("request_notification_result_${grantResults[0]}")
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, NotificationService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AdEventTracker.trackEvent("main_start_foreground_service")
                    startForegroundService(
                        intent
                    )
                } else {
                    AdEventTracker.trackEvent("main_start_service")
                    startService(intent)
                }
            }
        }
    }
}
