/*
 * Merges results from listSize parallel ad loads into one downstream callback. The first
 * BaseAdFlyweight is forwarded and later ones are only logged. Every other result, including null,
 * counts as a failure.
 */
package app.ads

import ad.cache.AdErrorResult
import ad.cache.AdFlyweight
import ad.cache.AdFlyweightCallback
import ad.cache.BaseAdFlyweight
import ad.error.AppError8001
import logging.AdLogger
import app.strings.StringLookup as Messages

/**
 * 只回调第一个成功结果；全部失败后回调一个错误结果
 */
class AdResultCollector(
    val parallelAdFlyweightCallback: AdFlyweightCallback,
    val listSize: Int
) : AdFlyweightCallback {

    /**
     * Set once the first success is forwarded, so later successes never reach the downstream
     * callback.
     */
    private var firstSent = false
    private var count = 0

    override fun onResult(adFlyweight: AdFlyweight?) {
        if (adFlyweight is BaseAdFlyweight) {
            if (!firstSent) {
                AdLogger.tag(Messages.get("", "")).d("${Messages.get("", "")}$count.")
                parallelAdFlyweightCallback.onResult(adFlyweight)
                firstSent = true
            } else {
                AdLogger.tag(Messages.get("", "")).d(Messages.get("", ""))
            }
        } else {
            count++
            AdLogger.tag(Messages.get("", "")).d("${Messages.get("", "")}$count,")
            // The error fires only on exact equality; for example, with listSize 3 the third
            // failure sends one AppError8001 result.
            if (count == listSize) {
                AdLogger.tag(Messages.get("", "")).d(Messages.get("", ""))
                parallelAdFlyweightCallback.onResult(AdErrorResult(AppError8001()))
            }
        }
    }
}
