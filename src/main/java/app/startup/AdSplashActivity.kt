/*
 * Runs the launch splash screen: it starts preloading, blocks the back button, and asks
 * AdSlotManager for slot 1012 only when the environment and connection checks pass. When the ad
 * loads, it is shown in adContainer once the activity is resumed, and the ProgressTicker drives
 * the progress bar through updateProgress. Every outcome ends in navigateToMain: load failure,
 * show failure, ad close, or skipped checks. navigateToMain waits 300 ms, replaces the task with
 * MainActivity under LauncherActivity, then finishes this screen.
 */
package app.startup

import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.error.AdError
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.adcontrol.ProgressTicker
import app.adcontrol.ProgressScreen
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import base.BaseActivity
import base.BaseViewModel
import app.bus.ConnectionChecker
import app.databinding.SplashBinding
import app.envcheck.EnvChecker
import app.launcher.LauncherActivity
import preload.AdPreloader
import util.SystemBars
import app.strings.StringLookup
import ads.tracking.AdEventTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.main.MainActivity

/**
 * 开屏广告页
 *
 * 走完整的广告流程：检查环境 → 请求广告 → 展示/跳过 → 跳转主页
 */
class AdSplashActivity : BaseActivity(), ProgressScreen {

    override val viewModel: BaseViewModel by viewModels()

    /**
     * The binding is created on first access and then reused, so every view reference points to
     * one inflated layout.
     */
    override val binding: SplashBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SplashBinding.inflate(layoutInflater)
    }

    /**
     * The ticker takes this activity both as its host and as the ProgressScreen that receives
     * updateProgress calls; it is created on first use.
     */
    private val progressTicker by lazy { ProgressTicker(this, this) }

    /** 生成主页 Intent */
    private fun createMainIntent(): Intent {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task, so the
        // splash can't be reached again with Back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return intent
    }

    override fun isImmersiveOverride(): Boolean = true

    override fun getLogPrefix(): String = StringLookup.decode("", "")

    /**
     * Only progress is applied to the bar; repeatTime is ignored here.
     */
    override fun updateProgress(progress: Int, repeatTime: Int) {
        binding.progressBar.progress = progress
    }

    override fun setupViews() {
        AdEventTracker.trackPageStart(getLogPrefix() + intent.getStringExtra(StringLookup.decode("", "")))

        AdPreloader.getInstance().preload()

        EnvChecker.recordEvent(StringLookup.decode("", ""))

        SystemBars.setStatusBar(this, -1, true)

        binding.statusText.text = StringLookup.decode("", "") + getString(R.string.AAhhh6hh267)

        // This callback is enabled and does nothing, so Back is swallowed for as long as this
        // activity is active.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 开屏页禁止返回
            }
        })

        progressTicker.isEnabled = true

        AdPreloader.getInstance().preload()

        // 检查环境是否满足，决定是否请求广告
        val environmentReady = !EnvChecker.isEnvOk()
        // environmentReady is the negation of isEnvOk(), so this branch runs only when isEnvOk()
        // is true and the connection isn't blocked; otherwise the else branch skips the ad
        // entirely.
        if (!environmentReady && !ConnectionChecker.isBlocked()) {
            AdEventTracker.trackPageStart(getLogPrefix() + StringLookup.decode("", ""))

            // 直接使用 AdSlotManager 加载广告
            AdSlotManager.instance.requestAd(1012, adFallOutCallback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    AdEventTracker.trackAdLoaded(getLogPrefix() + StringLookup.decode("", ""))
                    // After the splash ad for slot 1012 loads, slot 1020 is refreshed.
                    AdSlotManager.instance.refreshAdSlot(1020)
                    lifecycleScope.launch {
                        // whenResumed suspends until the activity is resumed, so the ad isn't
                        // shown while it is in the background; if the lifecycle is destroyed
                        // first, the block is cancelled.
                        whenResumed {
                            adFlyweight.show(this@AdSplashActivity, binding.adContainer, object : AdEventListener {
                                override fun onAdClickThrough() {
                                    AdEventTracker.trackAdShow(getLogPrefix() + StringLookup.decode("", ""))
                                }

                                override fun onAdExposure() {
                                    AdEventTracker.trackAdClose(getLogPrefix() + StringLookup.decode("", ""))
                                }

                                // A failed show still leads to the main screen, so the user isn't
                                // stuck on the splash.
                                override fun onAdShowFailed(adError: AdError) {
                                    AdEventTracker.trackAdClose(getLogPrefix() + StringLookup.decode("", ""))
                                    navigateToMain()
                                }

                                override fun onAdCloseReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                    AdEventTracker.trackAdClose(getLogPrefix() + StringLookup.decode("", ""))
                                    navigateToMain()
                                }
                            })

                            // The ticker starts right after show is called, not after the ad is
                            // exposed.
                            progressTicker.start()
                        }
                    }
                }

                // On a load failure the ticker still starts before navigation begins.
                override fun onLoadFailed() {
                    AdEventTracker.trackAdLoaded(getLogPrefix() + StringLookup.decode("", ""))
                    progressTicker.start()
                    navigateToMain()
                }
            }, coroutineScope = lifecycleScope)
        } else {
            progressTicker.start()
            navigateToMain()
        }
    }

    /** 跳转主页 */
    fun navigateToMain() {
        lifecycleScope.launch {
            // The 300 ms pause runs in lifecycleScope, so if the activity is destroyed during it,
            // no navigation or finish happens.
            delay(300)

            // 使用 TaskStackBuilder 构建任务栈：MainActivity 在下层，LauncherActivity 在上层
            val taskStackBuilder = TaskStackBuilder.create(this@AdSplashActivity)
            val mainIntent = createMainIntent()
            val launcherIntent = Intent(this@AdSplashActivity, LauncherActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // 添加 Intent 到任务栈（顺序：先主页，后 Launcher）
            taskStackBuilder.addNextIntent(mainIntent)
            // TaskStackBuilder places the last added intent on top: MainActivity sits at the
            // bottom and LauncherActivity is shown first.
            taskStackBuilder.addNextIntent(launcherIntent)

            // 触发任务栈跳转（会清除当前任务栈并构建新的）
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 (API 31) a PendingIntent must declare mutability, so
                // FLAG_IMMUTABLE is used there and FLAG_ONE_SHOT on older versions.
                taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
            } else {
                taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT)
            }
            try {
                // If the PendingIntent is cancelled, the exception is only printed, and finish
                // still runs.
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }

            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ticker is released after the base class's teardown.
        progressTicker.onDestroy()
    }
}
