package app.startup

import util.hide
import util.show
import app.core.ActivityTracker
import preload.AdPreloader
import navigation.IntentFactory
import app.ui.binding.ViewBindingInflater
import logging.AdLogger
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import app.envcheck.EnvChecker
import app.strings.StringLookup as StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.main.MainActivity

/**
 * 广告加载容器页
 * 承载广告展示，根据广告状态执行跳转 / 关闭行为
 */
class SyleFenFragment : AppCompatActivity() {

    private val binding by lazy { ViewBindingInflater.inflate(layoutInflater) }

    // ──────────────────────────────────────────────────────────────
    // 状态订阅
    // ──────────────────────────────────────────────────────────────

    private fun observeState() {
        lifecycleScope.launch {
            combineFlow().collect { loaded ->
                AdLogger.tagged(StringDecoder.decode("", ""))
                    .log(StringDecoder.decode("", "") + loaded)
                when (loaded) {
                    true  -> onLoadSuccess()
                    false -> onLoadFailed()
                    null  -> Unit
                }
            }
        }
    }

    private fun onLoadSuccess() {
        binding.adContainer.show()
        adFlyweight?.show(this, binding.adContainer, AdEventListener(this))
    }

    private fun onLoadFailed() {
        binding.loadingView.hide()
        waitForEnvAndBeginRedirect()
    }

    // ──────────────────────────────────────────────────────────────
    // 跳转逻辑
    // ──────────────────────────────────────────────────────────────

    private fun waitForEnvAndBeginRedirect() {
        lifecycleScope.launch {
            AdPreloader.getInstance().preload()

            if (!EnvChecker.isEnvOk()) {
                delay(300L)
            }

            val stackBuilder = TaskStackBuilder.create(this@SyleFenFragment)
            val currentCount = ActivityTracker.getInstance().count

            if (currentCount <= 1 || redirectTarget() == StringDecoder.decode("", "")) {
                val mainIntent: Intent = Intent(this@SyleFenFragment, MainActivity::class.java)
                // 标志与附加数据写入的是当前页面自身的 intent
                if (redirectTarget() == StringDecoder.decode("", "")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                intent.putExtra(StringDecoder.decode("", ""), redirectTarget())
                stackBuilder.addNextIntent(mainIntent)
            }

            if (redirectTarget()?.startsWith(StringDecoder.decode("", "")) == true
                && redirectTarget() != StringDecoder.decode("", "")
            ) {
                val legacyIntent = IntentFactory.create(
                    this@SyleFenFragment,
                    redirectTarget()!!.removePrefix(StringDecoder.decode("", "")),
                    StringDecoder.decode("", "")
                )
                stackBuilder.addNextIntent(legacyIntent)
            }

            if (stackBuilder.intents.isNotEmpty()) {
                try {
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

            finish()
        }
    }
}
