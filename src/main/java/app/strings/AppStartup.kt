/*
 * Runs the app's startup in two phases, and both do work only in the main process. preInit sets up
 * logging and the shared context holder, which init relies on later when it reads an asset. init
 * then sets up channel data, MMKV-backed storage, lifecycle tracking and the ad preloader. Its
 * completion callback clears the cache when the config version changed, flips readyState and tags
 * crash reports with the user id. After that come the ad SDK and its providers, crash reporting
 * gated by channel, and channel-specific ad network settings.
 */
package app.strings

import app.core.ActivityTracker
import app.core.AppInitializer
import app.core.ResourceHelper
import app.appcontext.AppContextHolder
import app.util.ProcessUtils
import toast.ToastLogger
import preload.AdPreloader
import app.preload.PreloadCallback
import app.preload.PreloadConfig
import app.recallscene.NetworkStateReceiver
import app.adconfig.AdConfig
import app.ads.AdSlotManager
import app.channel.bridge.readAssetBytes
import app.channel.reader.ChannelManager
import app.context.AdSdk
import app.context.ClusterConfig
import app.diagnostics.DeviceReporter
import app.envcheck.ConfigSnapshot
import app.envcheck.UserState
import coil.ComponentRegistry as ImageComponentRegistry
import coil.ImageLoader
import coil.decode.BitmapFactoryDecoder as ImageCodec
import app.logging.LogConfigurator
import app.logsettings.LogSettings
import app.network.NetworkMonitor
import app.storage.MmkvStorage
import app.wallet.WalletManager
import settings.AppPreferences as Storage
import adapter.tencent.GdtAdProvider
import ads.kuaishou.KsAdFactory
import ads.network3.Network3AdProvider
import ads.network1002.Network1002AdProvider
import ad.feed.PangleAdapter

import android.app.Application
import android.content.Context
import android.os.Build

import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.anythink.core.api.ATSDK
import com.b.w.core.detail.GatherEntry
import com.b.w.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONObject

/**
 * 应用启动编排入口。
 *
 * 负责 Application 的 preInit/init 执行。
 */
class AppStartup : AppInitializer {

    /**
     * Decoded once per instance. It is passed to ChannelManager.init and compared again with the
     * active channel when the limited and extended preload modes are chosen.
     */
    @JvmField
    val channel: String = StringLookup.decode("", "")

    companion object {
        // Starts false, and in this code it is set to true only in the preload callback's
        // onFinished, so collectors can wait on it for preload completion.
        var readyState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    }

    /**
     * Builds an image loader with crossfade disabled and a component registry that holds only the
     * BitmapFactory decoder factory.
     */
    override fun createImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .crossfade(false)
            .apply {
                components(ImageComponentRegistry.Builder()
                    .apply { add(ImageCodec.Factory()) }
                    .build())
            }.build()
    }

    /**
     * Logging is set to non-printable before the context holder is set up; init later reads
     * appContext from that holder to load the local ad config.
     */
    override fun preInit(application: Application) {
        if (ProcessUtils.isMainProcess(application)) {
            LogConfigurator.configure(
                LogConfigurator.ConfigBuilder().apply {
                    printable = false
                }
            )
            AppContextHolder.getInstance().init(application)
        }
    }

    override fun init(application: Application) {
        // In any other process the whole init is skipped, so none of the storage, ad or crash
        // setup below exists there.
        if (ProcessUtils.isMainProcess(application)) {

            ChannelManager.init(application, channel)

            // The storage root is the app's private files directory plus a decoded suffix;
            // MMKV.initialize must run before mmkvWithID is called.
            val root = application.filesDir.absolutePath + StringLookup.decode("", "") //保存到APP专属目录
            MMKV.initialize(application, root)
            // Multi-process mode lets other processes open the same MMKV instance.
            val mmkv = MMKV.mmkvWithID(StringLookup.decode("", ""), MMKV.MULTI_PROCESS_MODE)
            // Storage has to be installed here because the preload callback later calls
            // Storage.getInstance().clearCache().
            Storage.install(MmkvStorage(mmkv))

            ToastLogger.init(application)
            LogSettings.configure(false, false, -1)
            application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
            ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver.SINGLETON)
            NetworkMonitor.instance.start()
            WalletManager.initWallet()

            DeviceReporter.report(StringLookup.decode("", "") + Build.MANUFACTURER)

            val preloader = AdPreloader.getInstance()
            preloader.getConfigSnapshot()
            // The version read here is kept so that onFinished can compare it with the version
            // read after preloading and clear the cache only when the two differ.
            val offlineFlag = ConfigSnapshot.getVersion()
            val configBuilder = PreloadConfig.Builder().appKey(StringLookup.decode("", ""))
            configBuilder.debugMode = false
            // Limited mode is true when the active channel equals this instance's channel or any
            // of five decoded names; for example, if ChannelManager.getChannel() returns channel,
            // the first test already makes it true.
            configBuilder.limitedMode = channel == ChannelManager.getChannel()
                    || StringLookup.decode("", "") == ChannelManager.getChannel()
                    || StringLookup.decode("", "") == ChannelManager.getChannel()
                    || StringLookup.decode("", "") == ChannelManager.getChannel()
                    || StringLookup.decode("", "") == ChannelManager.getChannel()
                    || StringLookup.decode("", "") == ChannelManager.getChannel()
            val moreConfig = configBuilder
                .appName(ResourceHelper.getString(R.string.app_name))
                .channel(ChannelManager.getChannel())
            // Extended mode is true only when the active channel differs from all four compared
            // names, so a channel equal to this instance's channel gets limited mode on and
            // extended mode off.
            moreConfig.extendedMode = StringLookup.decode("", "") != ChannelManager.getChannel()
                    && channel != ChannelManager.getChannel()
                    && StringLookup.decode("", "") != ChannelManager.getChannel()
                    && StringLookup.decode("", "") != ChannelManager.getChannel()
            AdPreloader.init(
                application, PreloadConfig(moreConfig),
                PreloadEventListener(),
                object : PreloadCallback {
                    override fun onFinished() {
                        AdPreloader.getInstance().getConfigSnapshot()
                        // A version change between startup and preload completion wipes the
                        // storage cache before readyState is set.
                        if (offlineFlag != ConfigSnapshot.getVersion()) {
                            Storage.getInstance().clearCache()
                        }
                        readyState.value = true
                        NetworkStateReceiver.register(application)
                        AdPreloader.getInstance().getUserState()
                        // Crash reports get the current user id as both device id and user id,
                        // each read after getUserState().
                        CrashReport.setDeviceId(application, UserState.getUserId())
                        AdPreloader.getInstance().getUserState()
                        CrashReport.setUserId(application, UserState.getUserId())
                    }
                }
            )
            val clusterBuilder = ClusterConfig.Builder()
                .withAppName(application.getString(neo.android.ctscroge.tjb.R.string.app_name))
                .withChannel(ChannelManager.getChannel())
                .apply { isDebug = false }
                .withPrivacyConfig(AppPrivacyConfig())
                .apply { biddingInfoConfig = AppBiddingInfoConfig() }
                .withPluginVersionSwitch(AppPluginVersionSwitch())
                .withActivityGetter(AppActivityGetter())
                .withTrackListener(AdEventTracker())
                .apply {
                    // Loads an optional local JSON config from a decoded asset path; any
                    // exception, such as a missing asset or bad JSON, leaves localConfig unset and
                    // startup goes on.
                    try {
                        localConfig = JSONObject(
                            String(
                                AppContextHolder.getInstance().appContext
                                    .readAssetBytes(
                                        StringLookup.decode("", "")
                                    )
                            )
                        )
                    } catch (_: Exception) {
                    }
                }
            AdSdk.init(application, clusterBuilder.build())
            // Providers are registered under numeric keys after AdSdk.init has received the
            // cluster config.
            AdSdk.apply {
                addAdWorkshop(2, GdtAdProvider())
                addAdWorkshop(3, Network3AdProvider())
                addAdWorkshop(5, KsAdFactory())
                addAdWorkshop(1002, Network1002AdProvider())
                addAdWorkshop(1001, PangleAdapter())
            }

            // 该渠道下仅在允许时才初始化崩溃上报
            var initCrashReport = true
            // For one decoded channel, crash reporting starts only if UserState allows it; every
            // other channel always starts it.
            if (StringLookup.decode("", "") == ChannelManager.getChannel()) {
                AdPreloader.getInstance().getUserState()
                initCrashReport = UserState.isCrashReportAllowed()
            }
            if (initCrashReport) {
                val strategy = CrashReport.UserStrategy(application).apply {
                    setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))    // 设备型号
                    setAppChannel(ChannelManager.getChannel())      // 设置渠道
                    setAppVersion(StringLookup.decode("", ""))             // App 的版本
                    setAppPackageName(StringLookup.decode("", ""))       // App 的包名
                }
                // The device is marked as non-development before Bugly starts; the false passed to
                // initCrashReport is its debug flag.
                CrashReport.setIsDevelopmentDevice(application, false)
                CrashReport.initCrashReport(
                    application,
                    ResourceHelper.getString(R.string.bugly_app_id),
                    false,
                    strategy
                )
            }

            // For one decoded channel, three decoded network firm ids are forbidden in ATSDK.
            if (StringLookup.decode("", "") == ChannelManager.getChannel()) {
                ATSDK.setForbidNetworkFirmIdList(
                    listOf(
                        StringLookup.decode("", ""),
                        StringLookup.decode("", ""),
                        StringLookup.decode("", ""),
                    )
                )
            }
            // Last come the global ad event callback, the API tag and the bidding network name,
            // all set after the ad SDK setup above.
            AdSlotManager.instance.setAdEventCallback(AppAdEventCallback())
            AdConfig.apiTag = StringLookup.decode("", "")
            GatherEntry.setYlhBiddingNetworkName(StringLookup.decode("", ""))
        }
    }
}
