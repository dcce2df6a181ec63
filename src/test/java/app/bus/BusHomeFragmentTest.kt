/*
 * Tests BusHomeFragment end to end against a local server from BusTestSupport. It covers locating
 * the device, resolving the located city name to its code, listing nearby stations and their
 * lines, choosing a city in the picker, the chain of novice dialogs, the fallout ad, and the
 * denied-permission hint. Setup installs preferences, enables GPS with a fixed position, and makes
 * the shadow geocoder return a locality, but the fragment can use these only in tests that grant
 * the location permission. Each test hosts a fresh fragment in an AppCompatActivity and waits on
 * the main looper for posted and asynchronous work. The server is closed after each test.
 */
package app.bus

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.bus.novice.BusNoviceLocationDialog
import app.bus.novice.BusNoviceProgressDialog
import app.bus.novice.BusNoviceUnlockDialog
import app.busline.BusLineViewModel
import app.location.LocationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BusHomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when the test instance is built, so the server is already running in setUp before
     * any fragment makes a request.
     */
    private val server = BusTestSupport.startServer()

    @Before
    fun setUp() {
        BusTestSupport.installPreferences(app)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fixed position that the station distances below are measured from.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9080; longitude = 116.4100; time = System.currentTimeMillis()
        })
        // Reverse geocoding of that position returns this locality, which the fragment resolves to
        // the city code beijing.
        shadowOf(LocationHelper.geocoder).setFromLocation(listOf(Address(Locale.CHINA).apply { locality = "北京" }))
    }

    @After
    fun tearDown() = server.close()

    private fun start(): Pair<AppCompatActivity, BusHomeFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BusHomeFragment()
        // commitNow makes the fragment's views exist by the time start returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun locatesResolvesTheCityAndOpensANearbyLine() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val (activity, fragment) = start()
        val stations = fragment.binding.recyclerView
        // Waits until the station list has loaded and laid out its first row before reading from
        // it.
        BusTestSupport.waitUntil { stations.adapter!!.itemCount > 0 && stations.findViewHolderForAdapterPosition(0) != null }

        assertEquals("北京", fragment.binding.cityText.text.toString())
        assertEquals("beijing", BusUtils.getCurrentCity())
        // Nearest first: 王府井 is 0.17 km away, with the lines that stop there
        val row = stations.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("王府井", row.findViewById<TextView>(com.b.w.mobile.ui.bus.R.id.bus_name).text.toString())
        // The summary gives the platform count, then the distance from the simulated position in
        // km with two decimals.
        assertEquals("2个站台 0.17km", row.findViewById<TextView>(com.b.w.mobile.ui.bus.R.id.bus_summary).text.toString())
        val lines = row.findViewById<RecyclerView>(com.b.w.mobile.ui.bus.R.id.bus_lineList)
        assertEquals(2, lines.adapter!!.itemCount)
        // Clicks the nearest station's second line. Its line code and the current city go as
        // extras to the result screen.
        lines.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(BusLineResultActivity::class.java.name, opened.component!!.className)
        assertEquals("bj10", opened.getStringExtra("l_code"))
        assertEquals("beijing", opened.getStringExtra("current_ecity"))

        // With the permission, the settings button opens the app's details page
        fragment.binding.settingsView.performClick()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun theCityChosenInThePickerBecomesTheHomeCity() {
        val (activity, fragment) = start()
        fragment.binding.cityView.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BusCityActivity::class.java.name, picker.intent.component!!.className)
        // The result carries the chosen city's display name and code. The fragment shows the name
        // and stores the code as the current city.
        shadowOf(activity).receiveResult(picker.intent, 1002,
            android.content.Intent().putExtra("cityName", "上海").putExtra("ecity", "shanghai"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("上海", fragment.binding.cityText.text.toString())
        assertEquals("shanghai", BusUtils.getCurrentCity())
        fragment.binding.busLineView.performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(BusLineSearchActivity2::class.java.name, search.component!!.className)
        assertEquals("shanghai", search.getStringExtra("ecity"))
    }

    @Test
    fun aLocatedCityNamedInFullResolvesToItsCity() {
        shadowOf(LocationHelper.geocoder).setFromLocation(listOf(Address(Locale.CHINA).apply { locality = "北京市" }))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Cleared so that the wait below ends only once the fragment has stored a city resolved
        // from this test's locality.
        BusUtils.setCurrentCity("")
        start()
        BusTestSupport.waitUntil { BusUtils.getCurrentCity().isNotEmpty() }
        assertEquals("beijing", BusUtils.getCurrentCity())
    }

    @Test
    fun noviceDialogsFollowOneAnotherUntilUnlocked() {
        // No permission is granted here, and after the first idle the location dialog is showing.
        val (activity, _) = start()
        val fm = activity.supportFragmentManager
        shadowOf(Looper.getMainLooper()).idle()
        val location = fm.findFragmentByTag("busNoviceLocationDialog") as BusNoviceLocationDialog
        location.binding.ivClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The progress dialog fills over five seconds and closes, then the unlock dialog follows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(null, fm.findFragmentByTag("busNoviceProgressDialog"))
        val unlock = fm.findFragmentByTag("busNoviceUnlockDialog") as BusNoviceUnlockDialog
        assertEquals("已有27750用户解锁成功", unlock.binding.tvUnlockCount.text.toString())
        unlock.binding.btnClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Closing the unlock dialog changes the stored flag, which a fresh BusLineViewModel then
        // reads as false.
        assertFalse(BusLineViewModel(app).isNoviceShown())
        // The closed dialog's countdown stops with it
        val countdown = unlock.binding.tvCountdown.text.toString()
        // The text staying the same for three seconds shows that the countdown stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(countdown, unlock.binding.tvCountdown.text.toString())
    }

    @Test
    fun closingTheScreenDuringTheNoviceProgressStopsIt() {
        // Frames follow the clock, so the progress takes its five seconds
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fm = controller.get().supportFragmentManager
        fm.beginTransaction().add(android.R.id.content, BusHomeFragment()).commitNow()
        // Runs the posted work that brings up the location dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        (fm.findFragmentByTag("busNoviceLocationDialog") as BusNoviceLocationDialog).binding.ivClose.performClick()
        val frame = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        BusTestSupport.waitUntil { frame(); fm.findFragmentByTag("busNoviceProgressDialog") != null }
        val progress = fm.findFragmentByTag("busNoviceProgressDialog") as BusNoviceProgressDialog
        BusTestSupport.waitUntil { frame(); progress.binding.progressBar.progress > 0 }

        // Taking the host through destroy must halt the progress, so six seconds later the bar
        // holds the same value.
        controller.pause().stop().destroy()
        val filled = progress.binding.progressBar.progress
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(filled, progress.binding.progressBar.progress)
    }

    @Test
    fun falloutAdShowsInTheBusHomeTwoSecondsAfterItOpens() {
        // Strategies for slots 1020, 1022 and 1023 let the home screen's ads load.
        BusTestSupport.installAdStrategy(app, 1020, 1022, 1023)
        val (_, fragment) = start()
        // clBus is empty at first. The ad appears only after the delay, which the polls advance
        // 200 ms at a time.
        assertEquals(0, fragment.binding.clBus.childCount)
        BusTestSupport.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); fragment.binding.clBus.childCount > 0 }
        BusTestSupport.clearAdStrategy()
    }

    @Test
    fun deniedPermissionLeavesTheListEmptyAndShowsTheHint() {
        val (activity, fragment) = start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, fragment.binding.recyclerView.adapter!!.itemCount)

        fragment.binding.settingsView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without the permission, settingsView requests fine location, whereas in the granted case
        // it opens the app's settings.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0])
        // Answering the request with a denial is what makes the fragment show the hint toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("请在设置中开启定位权限", ShadowToast.getTextOfLatestToast())
    }
}
