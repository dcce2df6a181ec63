/*
 * Sends a POI search to a local WalletApiServer and checks the distance and duration helpers. The
 * search test points the shared ApiClient at the server and records each request body in a route.
 * It then waits for a toast, because the handled answer shows up as a toast and not as a listener
 * call. The earlier base URL is saved first and put back after the server is closed.
 */
package app.navsearch

import app.bus.BusTestSupport
import app.bus.BusUtils
import app.network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.WalletApiServer
import java.time.Clock

@RunWith(RobolectricTestRunner::class)
class NavSearchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun poiSearchSendsASignedRequestWhoseHiddenKeysLeaveTheAnswerUnread() {
        BusTestSupport.installPreferences(app)
        // ApiClient.baseUrl is a global read by other tests, so its value is kept here and
        // restored at the end.
        val appServer = ApiClient.baseUrl
        // Port 0 lets the server take any free port, and use closes it when the block ends.
        WalletApiServer.start(0, Clock.systemUTC()).use { server ->
            ApiClient.baseUrl = server.baseUrl()
            val bodies = mutableListOf<String>()
            // The request path is a hidden string (""), so the search goes to the server's root
            server.route("") { request, _ ->
                bodies.add(request.body())
                """{"code":200,"msg":"ok","data":{"list":[{"id":"1","name":"天安门"}],"total":1,"page_num":1,"page_size":20}}"""
            }
            val results = mutableListOf<List<LocationInfo>?>()
            PoiRemoteSearcher("amap").searchPoi(
                LocationInfo("", "", "北京", 39.9, 116.4, 0), "天安门", 1,
                object : PoiSearchListener { override fun onPoiResult(poiResultDataList: List<LocationInfo>?, page: Int) { results.add(poiResultDataList) } })
            // A toast is the only visible sign that the answer was handled, so the wait ends on
            // the first toast.
            BusTestSupport.waitUntil { ShadowToast.shownToastCount() > 0 }

            // Every parameter key is hidden (""), so the form holds the time and the signature alone,
            // and the answer's keys are read as "": no code 200, so its (hidden) message is toasted
            assertTrue(bodies.single().matches(Regex("=[0-9a-f]{32}&ts=\\d+|ts=\\d+&=[0-9a-f]{32}")))
            // The listener must not have been called at all, not even with null.
            assertEquals(emptyList<List<LocationInfo>?>(), results)
        }
        ApiClient.baseUrl = appServer
    }

    @Test
    fun distancesAndDurationsAreFormattedAndMeasured() {
        BusTestSupport.installPreferences(app)
        // A step of 0.01 degrees of latitude along a meridian is about 1.11 km, checked to within
        // 0.01 km, which is 10 m.
        assertEquals(1.11, BusUtils.distanceKm(39.9, 116.4, 39.91, 116.4), 0.01)
        // Below a kilometre the distance comes out as the plain float in metres, here "500.0".
        assertEquals("500.0", LocationHelper.formatDistance(500f))
        // The kilometre format and the time units are hidden strings ("")
        assertEquals("", LocationHelper.formatDistance(1500f))
        assertEquals("130", LocationHelper.formatDuration(5400))
        // The location service's name is hidden too, so asking whether location is on throws
        val failure = runCatching { LocationHelper.isLocationEnabled(app) }.exceptionOrNull()
        assertTrue(failure is NullPointerException)
    }
}
