/*
 * Checks the Huawei and Honor providers against the vendor AdvertisingIdClient classes, whose
 * static available flag decides whether a service answers. request turns the provider's callback
 * into a blocking call, and the tests check whether the answer is the client's own id or an
 * AdvertisingIdException. Flags changed by a test are set back to true afterwards.
 */
package ads.identifier.impl

import ads.identifier.api.AdvertisingIdCallback
import ads.identifier.api.AdvertisingIdException
import ads.identifier.api.AdvertisingIdProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The Huawei and Honor providers ask their vendor's client for the advertising id off the main thread. */
@RunWith(RobolectricTestRunner::class)
class AdvertisingIdTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Both flags are static; setting them back to true keeps the failure case away from other
        // tests.
        com.huawei.hms.ads.identifier.AdvertisingIdClient.available = true
        com.hihonor.ads.identifier.AdvertisingIdClient.available = true
    }

    private fun request(provider: AdvertisingIdProvider): Any {
        // Success and failure both complete the same future, so the result is typed Any and the
        // tests tell them apart by value or type.
        val answer = CompletableFuture<Any>()
        provider.requestAdvertisingId(object : AdvertisingIdCallback {
            override fun onSuccess(id: String) { answer.complete(id) }
            override fun onFailure(exception: AdvertisingIdException) { answer.complete(exception) }
        })
        // Waits for the callback from the provider's background work; if neither callback comes
        // within 5 s, get throws TimeoutException.
        return answer.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun huaweiAndHonorGiveTheirClientsIds() {
        val huawei = HuaweiAdvertisingIdProvider(context)
        assertTrue(huawei.isAdvertisingIdAvailable())
        // The expected id comes from the vendor client itself, so the test checks that it is
        // passed through unchanged.
        assertEquals(com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).id, request(huawei))
        val honor = HonorAdvertisingIdProvider(context)
        // Honor is not asked isAdvertisingIdAvailable here; only its id is checked.
        assertEquals(com.hihonor.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).id, request(honor))
    }

    @Test
    fun withNoVendorServiceTheRequestFails() {
        com.huawei.hms.ads.identifier.AdvertisingIdClient.available = false
        com.hihonor.ads.identifier.AdvertisingIdClient.available = false
        // Huawei also probes the vendor packages, whose names are hidden (""): none is found.
        assertFalse(HuaweiAdvertisingIdProvider(context).isAdvertisingIdAvailable())
        assertFalse(HonorAdvertisingIdProvider(context).isAdvertisingIdAvailable())
        // The Huawei client throws when its service is absent: that too is answered as a failure.
        assertTrue(request(HuaweiAdvertisingIdProvider(context)) is AdvertisingIdException)
        assertTrue(request(HonorAdvertisingIdProvider(context)) is AdvertisingIdException)
    }
}
