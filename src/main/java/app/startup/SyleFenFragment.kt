package app.startup

import adjson.AdJsonConfig
import adjson.AdJsonHolder
import ads.AdPreloader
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AdLogger
import settings.AppPreferences
import app.strings.AppStartup
import app.strings.StringLookup
import ui.AppText
import ui.BaseDialog
import java.util.Locale

/**
 * Base activity hosting the startup flow. It reacts to [UiEvent]s and to
 * [AppStartup.readyState].
 */
abstract class SyleFenFragment : AppCompatActivity() {

    /** Back-press callback that swallows back presses. */
    protected val backPressedCallback: OnBackPressedCallback = BackPressBlocker()

    /** Dialog shown on [UiEvent.showError]. */
    protected abstract val errorDialog: BaseDialog

    /** Dialog shown on [UiEvent.showDialog]. */
    protected abstract val retryDialog: BaseDialog

    abstract val viewModel   : MainVM

    /** Hides the splash view. */
    protected abstract fun hideSplash()

    /** Called once the ad flow completes and the user can see the app. */
    protected abstract fun openMainScreen()

    /** Waits until the ad SDK has been initialised. */
    protected abstract suspend fun awaitAdInit()

    protected abstract fun resetCache()

    protected abstract fun refreshAds()

    protected fun collectReadyState() {
        lifecycleScope.launch { AppStartup.readyState.collect(ToggleFlagCollector(this@SyleFenFragment)) }
    }

    protected fun collectUiEvents() {
        lifecycleScope.launch { viewModel.events.collect(UiEventCollector(this@SyleFenFragment)) }
    }

    protected fun clearAdViews() { viewModel.clearCachedViews() }

    protected fun stopPreload()  { viewModel.stopPreload()    }

    /** Restarts the ad flow. */
    private fun restartAdFlow() {
        refreshAds()
    }

    private class ToggleFlagCollector(private val host: SyleFenFragment) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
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

    private class UiEventCollector(private val host: SyleFenFragment) : FlowCollector<UiEvent> {

        override suspend fun emit(value: UiEvent) = handleEvent(value)

        private suspend fun handleEvent(event: UiEvent) {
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
                    if (StringLookup.lookup("", "") == ChannelManager.getChannel()) {
                        val strategy = CrashReport.UserStrategy(host.application)

                        strategy.appChannel = ChannelManager.getChannel()
                        strategy.appVersion = StringLookup.lookup("", "")
                        strategy.appPackageName = StringLookup.lookup("", "")
                        strategy.deviceModel = Build.MODEL.lowercase(Locale.getDefault())
                        CrashReport.setIsDevelopmentDevice(host.application, false)
                        CrashReport.initCrashReport(host.application, AppText.text(R.string.A6zzzAzz319), false, strategy)
                    }

                    host.clearAdViews()
                    Tracker.start()
                    host.resetCache()
                    host.hideSplash()
                    delay(1000)
                    AdLogger.event(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
                    AdPreloader.preload(object : DialogCallback {
                        override fun onConfirm() { host.restartAdFlow(); AdLogger.event(StringLookup.lookup("", "")).log(StringLookup.lookup("", "")) }
                        override fun onCancel() { AdLogger.event(StringLookup.lookup("", "")).log(StringLookup.lookup("", ""))
                            host.restartAdFlow()
                        }
                    })
                    host.openMainScreen()
                }

                UiEvent.reset -> {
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

}
