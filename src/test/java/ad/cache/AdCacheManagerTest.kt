/*
 * Checks that a failed ad request's result is cached: the same object comes back after 49 minutes
 * and a new one after 51, so the cache lifetime lies between the two.
 */
package ad.cache

import ad.config.model.PlatformConfig
import ad.error.AppError7001
import app.context.DeviceUtils
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdCacheManagerTest {

    private fun request(adId: String): AdFlyweight? {
        var answer: AdFlyweight? = null
        // Platform 7 has no workshop registered.
        AdCacheManager.instance.requestAd(AdRequest(1020, PlatformConfig(7, null), adId, "600"), { answer = it }, 0, 0)
        return answer
    }

    @Test
    fun failedRequestIsServedFromTheCacheUntilItExpires() {
        // The app context must be set before the first request.
        DeviceUtils.appContext = RuntimeEnvironment.getApplication()
        val first = request("cache-expiry")
        assertTrue(first is AdErrorResult && first.adError is AppError7001)

        ShadowSystemClock.advanceBy(Duration.ofMinutes(49))
        assertSame(first, request("cache-expiry"))

        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        val renewed = request("cache-expiry")
        assertTrue(renewed is AdErrorResult)
        assertNotSame(first, renewed)
    }
}
