/*
 * Runs a coroutine timer on the main dispatcher against the ad callbacks, and the first to finish
 * decides the outcome. If the timer finishes first, it reports error 408 through onLoadFailed,
 * unless cancel() ran. If an exposure or show failure comes first, it calls cancel() and forwards
 * to the subclass hook, but only while timedOut is still false. The timer and the callbacks share
 * the cancelled and timedOut flags.
 */
package ad.cache

import ad.error.AdError
import logging.AdLogger
import app.strings.StringLookup
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 带超时计时的广告事件监听器。
 * 1. 创建时启动计时器；若 timeMills 后仍未取消，则以错误码 408 触发 [onLoadFailed]。
 * 2. 在超时前收到展示事件时触发 [onShownInTime]，在超时前收到展示失败事件时触发 [onLoadFailed]。
 */
abstract class TimedAdLoader @JvmOverloads constructor(timeMills: Long = 5000L) : AdEventListener {
    private val logTag = StringLookup.decode("", "")
    private var timedOut = false  // 是否已触发超时
    private var cancelled = false // 是否已取消
    /**
     * The LAZY start holds the timer back until the init block, so the delay counts from
     * construction.
     */
    private val timeoutJob: Job = GlobalScope.launch(Dispatchers.Main, start = CoroutineStart.LAZY) {
        // 延时 timeMills 后，若尚未取消则视为超时
        delay(timeMills)
        if (!cancelled) {
            AdLogger.withTag(logTag).log(StringLookup.decode("", ""))
            onLoadFailed(AdError(408, StringLookup.decode("", "")))
        }
        // 标记超时状态，供后续事件回调判断
        timedOut = true
    }

    init {
        // 启动超时计时
        timeoutJob.start()
    }

    /**
     * 取消超时监控
     */
    fun cancel() {
        // The timer reads this flag after its delay. Cancelling the job also ends a pending delay,
        // so neither the 408 report nor timedOut is reached.
        cancelled = true
        timeoutJob.run {
            if (isActive) {
                cancel()
            }
        }
    }

    /**
     * 广告点击回调（默认空实现）
     */
    override fun onAdClickThrough() {}

    /**
     * 广告展示回调：取消超时计时；若尚未超时，则调用 [onShownInTime]。
     */
    override fun onAdExposure() {
        AdLogger.withTag(logTag).log(StringLookup.decode("", ""))
        cancel()
        // timedOut is true only if the timer already ran to the end. For example, with the default
        // 5000 ms, an exposure arriving at 6000 ms is logged but not forwarded.
        if (!timedOut) {
            onShownInTime()
        }
    }

    /**
     * 广告展示失败回调：取消超时计时；若尚未超时，则调用 [onLoadFailed]。
     */
    override fun onAdShowFailed(adError: AdError) {
        AdLogger.withTag(logTag).log(StringLookup.decode("", "") + adError)
        cancel()
        if (!timedOut) {
            onLoadFailed(adError)
        }
    }

    /**
     * 在超时前收到 [onAdExposure] 时调用
     */
    abstract fun onShownInTime()

    /**
     * 超时（错误码 408）或在超时前收到 [onAdShowFailed] 时调用
     */
    abstract fun onLoadFailed(adError: AdError)
}
