/*
 * Base splash screen that loads one ad slot, shows the ad, then sends the user on and finishes.
 * onCreate starts three collectors: view model UI events, the app's ready state, and adReady. A
 * true ready state prepares the views and requests the ad. The load callback stores the ad in
 * loadedAd and sets adReady, whose collector shows the ad on true or redirects on false. A failed
 * show or a closed ad also ends in waitForEnvAndBeginRedirect. loadedAd and adReady are the shared
 * state, and resetCache clears both before a fresh load.
 */
package app.startup

import adjson.AdJsonConfig
import adjson.AdJsonHolder
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.channel.reader.ChannelManager
import com.b.w.mobile.ui.core.AdDialogFactory
import com.b.w.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import dialog.DialogCallback
import events.Tracker
import events.UiEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AdLogger
import settings.AppPreferences
import app.strings.AppStartup
import app.strings.StringLookup
import app.core.ResourceHelper as AppText
import ui.BaseDialog
import java.util.Locale
import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.cache.InterstitialAdApi as AdSession
import ad.error.AdError
import ads.tracking.AdEventTracker
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdLoadCallback as AdLoadListener
import config.AdConfig
import util.hide
import util.show
import app.core.ActivityTracker
import preload.AdPreloader
import navigation.IntentFactory
import app.ui.binding.StartupBinding
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import app.envcheck.EnvChecker
import app.strings.StringLookup as StringDecoder
import neo.android.ctscroge.tjb.main.MainActivity
import android.os.Bundle
import androidx.activity.viewModels
import app.ads.AdSlotManager

/**
 * Base activity hosting the startup flow. It reacts to [UiEvent]s and to
 * [AppStartup.readyState].
 * 广告加载容器页
 * 承载广告展示，根据广告状态执行跳转 / 关闭行为
 */
abstract class StartupHostActivity : AppCompatActivity(), AdEventListener {

    /** Back-press callback that swallows back presses. */
    protected val backPressedCallback: OnBackPressedCallback = BackPressBlocker()

    /** Dialog shown on [UiEvent.showError]. */
    protected open val errorDialog: BaseDialog by lazy { BaseDialog.of(neo.android.ctscroge.tjb.R.string.startup_error) }

    /** Dialog shown on [UiEvent.showDialog]. */
    protected open val retryDialog: BaseDialog by lazy { BaseDialog.of(neo.android.ctscroge.tjb.R.string.startup_retry) }

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes and keeps its
     * event flow and adFlag across them.
     */
    open val viewModel   : StartupViewModel by viewModels()

    /** The ad loaded for this screen, shown once [adReady] turns true. */
    var loadedAd: AdFlyweight? = null

    /**
     * Reads loadedAd on every access, so it always matches the ad currently held.
     */
    val adFlyweight: AdFlyweight?
        get() = loadedAd

    /** Null while the ad loads, then whether it loaded. */
    val adReady: MutableStateFlow<Boolean?> = FlagStateSupplier()

    /**
     * Built on first use and reused for every ad callback this activity receives as listener.
     * onLoadSuccess passes a new handler of its own instead.
     */
    private val adEventHandler: AdEventListener by lazy { AdEventHandler(this) }

    private var adShown = false

    /**
     * setContentView runs before the collectors start, so the binding views are attached by the
     * time any event or adReady value reaches a handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getTitleText()
        setContentView(binding.root)
        // Registered with this activity as owner, so the callback is removed on destroy and back
        // presses do nothing while it is active.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        collectUiEvents()
        collectReadyState()
        observeState()
    }

    override fun onResume() {
        super.onResume()
        showAdOnResume()
    }

    open fun getTitleText(): String = ""

    /** Runs each time the screen comes to the front, before its ad shows. */
    open fun showAdOnResume() = Unit

    /** Shows the loaded ad (or goes on when there is none). */
    open fun showAd() = onLoadSuccess()

    fun markAdShown(shown: Boolean) {
        adShown = shown
    }

    /** Hides the splash view. */
    protected open fun hideSplash() = binding.loadingView.hide()

    /** Called once the ad flow completes and the user can see the app. */
    protected open fun openMainScreen() = waitForEnvAndBeginRedirect()

    /** Waits until the ad SDK has been initialised. */
    protected open suspend fun awaitAdInit() = AdSetupLambda(this)()

    /**
     * Destroys the held ad before dropping it, then sets adReady back to null. A StateFlow ignores
     * a value equal to its current one, so clearing to null is what lets the next load's true
     * reach observeState again.
     */
    protected open fun resetCache() {
        loadedAd?.destroy()
        loadedAd = null
        adReady.value = null
    }

    /**
     * Subclasses can override this to change what a reset or retry loads. By default it requests
     * the slot again.
     */
    protected open fun refreshAds() = loadAd()

    /**
     * The ad container starts transparent and the loading view visible, and they stay that way
     * until an ad or a failure changes them.
     */
    fun setupViews() {
        binding.adContainer.alpha = 0f
        binding.loadingView.show()
    }

    /** Asks for this screen's slot; the answer lands in [loadedAd] and [adReady]. */
    fun loadAd() {
        // ErrorCodeSupplier() runs the object's invoke, so requestAd receives 1015 or 1013, worked
        // out at the moment of the call. The completion action is empty, and all results arrive
        // through loadedAd and adReady. lifecycleScope ties the request to this activity.
        AdSlotManager.instance.requestAd(ErrorCodeSupplier(), adFallOutCallback = AdLoadCallback(this) {}, coroutineScope = lifecycleScope)
    }

    /**
     * Tracking names start with the concrete subclass's simple name, so each startup screen
     * reports under its own prefix.
     */
    fun adKey(): String = javaClass.simpleName

    /**
     * The loading view is hidden whether the container is shown or hidden.
     */
    fun setAdVisible(visible: Boolean) {
        if (visible) binding.adContainer.show() else binding.adContainer.hide()
        binding.loadingView.hide()
    }

    /**
     * Returns the ad held at call time. onAdExposure reads it after its delay, so it acts on
     * whatever ad is held then.
     */
    fun findSession(): Any? = loadedAd

    /** The ad is done with: go on to the next screen. */
    fun dismissAd() = waitForEnvAndBeginRedirect()

    fun fadeHelper() = ViewCompat.animate(binding.adPlaceholder).alpha(0f).setDuration(400L)

    /**
     * This is adReady itself, so each new collector gets the current value first and repeated
     * equal values are skipped.
     */
    fun combineFlow(): Flow<Boolean?> = adReady

    /** The screen to go on to, as the Intent that started this one names it; null for the main screen alone. */
    open fun redirectTarget(): String? = intent.getStringExtra(EXTRA_REDIRECT)

    /**
     * Every ad callback is forwarded to adEventHandler, so the listener logic lives in one place.
     */
    override fun onAdClickThrough() = adEventHandler.onAdClickThrough()

    override fun onAdExposure() = adEventHandler.onAdExposure()

    override fun onAdShowFailed(adError: AdError) = adEventHandler.onAdShowFailed(adError)

    override fun onAdCloseReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) =
        adEventHandler.onAdCloseReported(uuid, slotId, platformId, adId, price, adActivityTime, requestId)

    protected fun collectReadyState() {
        // Collected in lifecycleScope, so collection stops when the activity is destroyed. Each
        // true value starts the ad flow again.
        lifecycleScope.launch { AppStartup.readyState.collect(ToggleFlagCollector(this@StartupHostActivity)) }
    }

    protected fun collectUiEvents() {
        // The view model's flow has no replay, so events it sends before this collector starts are
        // not delivered here.
        lifecycleScope.launch { viewModel.events.collect(UiEventCollector(this@StartupHostActivity)) }
    }

    protected fun clearAdViews() { viewModel.clearCachedViews() }

    protected fun stopPreload()  { viewModel.stopPreload()    }

    /** Restarts the ad flow. */
    private fun restartAdFlow() {
        refreshAds()
    }

    /**
     * Copies the ad flag from preferences into the view model (true when the key is absent), then
     * prepares the views and requests the slot.
     */
    private class ToggleFlagCollector(private val host: StartupHostActivity) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // A false ready state leaves the screen as it is; only true goes on.
            if (!value) return
            host.viewModel.adFlag = AppPreferences.getInstance().getBoolean(StringLookup.lookup("", ""), true)
            host.awaitAdInit()
        }

    }

    /** Creates an [AdJsonHolder]. */
    private object HolderSupplier : () -> AdJsonHolder {

        override fun invoke() = AdJsonHolder()

    }

    /** Creates an [AdJsonConfig]. */
    private object FirstStoreSupplier : () -> AdJsonConfig {

        override fun invoke() = AdJsonConfig()

    }

    /** Creates a flag state that starts out empty. */
    private object FlagStateSupplier : () -> MutableStateFlow<Boolean?> {

        override fun invoke() = MutableStateFlow<Boolean?>(null)

    }

    /** No-op action. */
    object NoOpAction : () -> Unit {

        override fun invoke() = Unit

    }

    /** No-op action. */
    protected object EmptyAction : () -> Unit {

        override fun invoke() = Unit

    }

    private class UiEventCollector(private val host: StartupHostActivity) : FlowCollector<UiEvent> {

        override suspend fun emit(value: UiEvent) = handleEvent(value)

        private suspend fun handleEvent(event: UiEvent) {
            // Event values not listed here are ignored.
            when (event) {
                UiEvent.finish -> {
                    host.finish()
                }

                UiEvent.showError -> {
                    host.errorDialog.show(host.supportFragmentManager, StringLookup.lookup("", ""))
                }

                UiEvent.showDialog -> {
                    host.retryDialog.show(host.supportFragmentManager, StringLookup.lookup("", ""))
                }

                UiEvent.initCrash -> {
                    // Crash reporting is set up only when the app's channel equals the looked-up
                    // value. Otherwise this branch goes straight to the cleanup below.
                    if (StringLookup.lookup("", "") == ChannelManager.getChannel()) {
                        val strategy = CrashReport.UserStrategy(host.application)

                        strategy.appChannel = ChannelManager.getChannel()
                        strategy.appVersion = StringLookup.lookup("", "")
                        strategy.appPackageName = StringLookup.lookup("", "")
                        // The device model is sent in lowercase using the default locale.
                        strategy.deviceModel = Build.MODEL.lowercase(Locale.getDefault())
                        CrashReport.setIsDevelopmentDevice(host.application, false)
                        CrashReport.initCrashReport(host.application, AppText.getString(R.string.A6zzzAzz319), false, strategy)
                    }

                    // Steps run in order: clear cached ad views, start tracking, drop the held ad,
                    // hide the splash, then wait one second before logging and preloading.
                    host.clearAdViews()
                    Tracker.start()
                    host.resetCache()
                    host.hideSplash()
                    // This delay suspends the event collector, so further UI events wait in the
                    // view model's eight-slot buffer for that second.
                    delay(1000)
                    AdLogger.event(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
                    // Confirm and cancel both log and restart the ad flow, so either answer ends
                    // in a new request through refreshAds.
                    AdPreloader.preload(object : DialogCallback {
                        override fun onConfirm() { host.restartAdFlow(); AdLogger.event(StringLookup.lookup("", "")).log(StringLookup.lookup("", "")) }
                        override fun onCancel() { AdLogger.event(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
                            host.restartAdFlow()
                        }
                    })
                    // The redirect starts once preload returns.
                    host.openMainScreen()
                }

                UiEvent.reset -> {
                    // Unlike initCrash, reset also cancels the view model's running coroutines and
                    // requests the slot again at once instead of redirecting.
                    host.clearAdViews()
                    host.resetCache()
                    host.stopPreload()
                    host.hideSplash()
                    host.refreshAds()
                }

                else -> Unit
            }
        }
    }

    /**
     * Invoked in loadAd to pick the code passed to requestAd.
     */
    private object ErrorCodeSupplier : () -> Int {

        /**
         * Returns 1015 if [AdDialogFactory.kind] matches the looked-up value,
         * otherwise 1013.
         */
        override fun invoke() = if (AdDialogFactory.getCurrentDialogKey() == StringLookup.lookup("", "")) 1015 else 1013

    }

    /** Enabled back-press callback that ignores back presses. */
    private class BackPressBlocker : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }

    /**
     * Used by awaitAdInit. Views are prepared before the request so the container is transparent
     * and the loader visible before any result arrives.
     */
    private class AdSetupLambda(private val owner: StartupHostActivity) : () -> Unit {
        override fun invoke() {
            owner.setupViews()
            owner.loadAd()
        }
    }

    private class AdLoadCallback(
        private val owner: StartupHostActivity,
        private val onComplete: () -> Unit,
    ) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            AdEventTracker.trackAdLoaded(owner.adKey() + StringLookup.lookup("", ""))
            // loadedAd is set before adReady turns true because the adReady collector calls
            // showAd, which reads the ad from loadedAd.
            owner.loadedAd = adFlyweight
            owner.adReady.value = true
            onComplete()
        }

        override fun onLoadFailed() {
            AdEventTracker.trackAdLoaded(owner.adKey() + StringLookup.lookup("", ""))
            // false makes observeState hide the loader and redirect without showing any ad.
            owner.adReady.value = false
            onComplete()
        }
    }

    private class AdEventHandler(private val owner: StartupHostActivity) : AdEventListener {

        override fun onAdClickThrough() {
            AdEventTracker.trackAdShow(owner.adKey() + StringLookup.lookup("", ""))
            owner.setAdVisible(true)
        }

        /**
         * Exposure hides both the container and the loader, then reports a close event under the
         * screen's key.
         */
        override fun onAdExposure() {
            owner.binding.adContainer.hide()
            owner.binding.loadingView.hide()
            AdEventTracker.trackAdClose(owner.adKey() + StringLookup.lookup("", ""))

            // Close the session five seconds after the ad is shown
            if (owner.loadedAd is AdSession) {
                // Launched in lifecycleScope, so the delayed close is dropped if the activity is
                // destroyed within the five seconds. After the wait the ad is read again through
                // findSession. If resetCache cleared it in the meantime, nothing is closed.
                owner.lifecycleScope.launch {
                    delay(5_000)
                    (owner.findSession() as AdSession?)?.close()
                }
            }
        }

        /**
         * A failed show ends like a failed load: the loader is hidden, then the redirect starts.
         */
        override fun onAdShowFailed(adError: AdError) {
            owner.binding.loadingView.hide()
            owner.dismissAd()
        }

        override fun onAdCloseReported(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            // Closing hides the placeholder, reports the close and redirects; the redirect
            // finishes this activity.
            owner.binding.adPlaceholder.hide()
            AdEventTracker.trackAdClose(owner.adKey() + StringLookup.lookup("", ""))
            owner.dismissAd()
        }
    }

    object AdConfigFactory : () -> AdConfig {
        override fun invoke(): AdConfig =
            AdConfig.create(
                StringLookup.lookup("", ""),
                StringLookup.lookup("", ""),
            )
    }


    private suspend fun observeAd(adFlyweight: AdFlyweight) {
        // Keep the block active from CREATED in one mode, otherwise from STARTED
        val state = if (AdDialogFactory.getCurrentDialogKey() == StringLookup.lookup("", "")) Lifecycle.State.CREATED else Lifecycle.State.STARTED
        lifecycle.repeatOnLifecycle(state) {
            // Fade in ad container
            ViewCompat.animate(binding.adContainer)
                .alpha(1f)
                .setDuration(400L)
                .start()
            fadeHelper().start()

            // Show the ad inside the container
            adFlyweight.show(this@StartupHostActivity, binding.adContainer, this@StartupHostActivity)
        }
    }


    /**
     * Inflated on first access, which happens in onCreate's setContentView. Every view helper here
     * goes through this one instance.
     */
    private val binding by lazy { StartupBinding.inflate(layoutInflater) }

    // ──────────────────────────────────────────────────────────────
    // 状态订阅
    // ──────────────────────────────────────────────────────────────

    private fun observeState() {
        lifecycleScope.launch {
            // Each distinct adReady value is logged. true shows the ad and false redirects. null
            // is the start value and the value after resetCache, and it waits for the next one.
            combineFlow().collect { loaded ->
                AdLogger.tagged(StringDecoder.decode("", ""))
                    .log(StringDecoder.decode("", "") + loaded)
                when (loaded) {
                    true  -> showAd()
                    false -> onLoadFailed()
                    null  -> Unit
                }
            }
        }
    }

    private fun onLoadSuccess() {
        binding.adContainer.show()
        // If loadedAd is null, ?. skips the show and the container is left visible but empty. A
        // new AdEventHandler is the listener, so this show's callbacks go to it directly rather
        // than through the activity's overrides.
        adFlyweight?.show(this, binding.adContainer, AdEventHandler(this))
    }

    private fun onLoadFailed() {
        binding.loadingView.hide()
        waitForEnvAndBeginRedirect()
    }

    // ──────────────────────────────────────────────────────────────
    // 跳转逻辑
    // ──────────────────────────────────────────────────────────────

    private fun waitForEnvAndBeginRedirect() {
        // Runs in lifecycleScope. The preload comes first, then a 300 ms pause when the
        // environment check fails, and only then is the stack built.
        lifecycleScope.launch {
            AdPreloader.getInstance().preload()

            if (!EnvChecker.isEnvOk()) {
                delay(300L)
            }

            val stackBuilder = TaskStackBuilder.create(this@StartupHostActivity)
            // count is how many activities the tracker knows; 1 or less puts the main screen on
            // the stack. Example: with count 3 and no redirect extra, neither block below adds an
            // intent. The stack stays empty, and the screen only finishes, so the user lands on
            // the activity beneath.
            val currentCount = ActivityTracker.getInstance().count

            if (currentCount <= 1 || redirectTarget() == StringDecoder.decode("", "")) {
                val mainIntent: Intent = Intent(this@StartupHostActivity, MainActivity::class.java)
                // 标志与附加数据写入的是当前页面自身的 intent
                if (redirectTarget() == StringDecoder.decode("", "")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                intent.putExtra(StringDecoder.decode("", ""), redirectTarget())
                stackBuilder.addNextIntent(mainIntent)
            }

            // A target starting with the looked-up prefix, other than the excluded value, becomes
            // a second intent built from the rest of the target. When both blocks apply, it sits
            // above the main screen.
            if (redirectTarget()?.startsWith(StringDecoder.decode("", "")) == true
                && redirectTarget() != StringDecoder.decode("", "")
            ) {
                val legacyIntent = IntentFactory.create(
                    this@StartupHostActivity,
                    redirectTarget()!!.removePrefix(StringDecoder.decode("", "")),
                    StringDecoder.decode("", "")
                )
                stackBuilder.addNextIntent(legacyIntent)
            }

            // getPendingIntent rejects a stack with no intents, so the stack is sent only when it
            // holds at least one.
            if (stackBuilder.intents.isNotEmpty()) {
                try {
                    // From API level S a PendingIntent must state its mutability, so
                    // FLAG_IMMUTABLE is used there and FLAG_ONE_SHOT below it.
                    val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_ONE_SHOT
                        )
                    }
                    pendingIntent.send()
                } catch (e: PendingIntent.CanceledException) {
                    e.printStackTrace()
                }
            }

            // finish runs in every case, including when nothing was sent or sending was cancelled.
            finish()
        }
    }

    companion object {
        /** The extra naming the screen to go on to. */
        const val EXTRA_REDIRECT = "redirect"
    }
}
