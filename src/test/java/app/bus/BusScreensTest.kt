/*
 * Drives the bus screens under Robolectric against a local HTTP server and checks what each screen
 * lists, returns, stores or launches. Each test builds its activity through open, which puts
 * string extras into the launch intent and runs the activity up to resumed. The bus requests
 * answer on other threads, so assertions first wait through BusTestSupport.waitUntil or idle the
 * main looper. setUp installs the preferences store before any activity starts. tearDown closes
 * the server, and a test that closes it early sees the failed-request path instead.
 */
package app.bus

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.busline.BusLineViewModel
import com.b.w.mobile.ui.bus.R
import guide.GuideViewModel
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
import org.robolectric.shadows.ShadowToast
import settings.AppPreferences
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BusScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A field initialiser runs once per test instance, and JUnit makes a new instance for each
     * test, so every test gets its own server and base URL.
     */
    private val server = BusTestSupport.startServer()

    @Before
    fun setUp() = BusTestSupport.installPreferences(app)

    @After
    fun tearDown() = server.close()

    /**
     * The reified type lets one helper build any activity. setup() carries it through create,
     * start and resume, so whatever onCreate sends has already been sent when this returns.
     */
    private inline fun <reified A : Activity> open(vararg extras: Pair<String, String>): A =
        Robolectric.buildActivity(A::class.java, Intent(app, A::class.java).apply {
            extras.forEach { putExtra(it.first, it.second) }
        }).setup().get()

    /**
     * Rows exist only after a layout pass, so this waits until the holder for the position is
     * bound. If that never happens, waitUntil's check throws after ten seconds.
     */
    private fun RecyclerView.rowText(position: Int, id: Int): String {
        BusTestSupport.waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    private fun typeAndWait(field: TextView, text: String) {
        field.text = text
        // Moves the main looper's clock 300 ms forward and runs whatever falls due, so work posted
        // with a delay of up to that length after the text change gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun cityPickerFiltersAndReturnsTheChosenCity() {
        val picker = open<BusCityActivity>()
        val list = picker.binding.rvCities
        // The filter is only typed after all three cities have arrived, so it never runs over an
        // empty list.
        BusTestSupport.waitUntil { list.adapter!!.itemCount == 3 }
        picker.binding.etCitySearch.setText("上")
        // The count is read straight after setText with no idling, so the filter must apply
        // synchronously.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("上海", list.rowText(0, R.id.bus_tvCity))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.bus_layoutItem).performClick()

        // The click finishes the picker with code 1002, and the result intent carries the city's
        // ecity and its display name.
        assertEquals(1002, shadowOf(picker).resultCode)
        assertEquals("shanghai", shadowOf(picker).resultIntent.getStringExtra("ecity"))
        assertEquals("上海", shadowOf(picker).resultIntent.getStringExtra("cityName"))
        assertTrue(picker.isFinishing)
    }

    @Test
    fun cityPickerStaysEmptyWhenTheServerIsDown() {
        // Closing the server before the screen opens makes its city request fail. With no change
        // to wait for, the test sleeps, idles and then expects an empty list.
        server.close()
        val picker = open<BusCityActivity>()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, picker.binding.rvCities.adapter!!.itemCount)
    }

    @Test
    fun lineSearchShowsMatchingLinesAndOpensOne() {
        val search = open<BusLineSearchActivity2>("ecity" to "beijing")
        typeAndWait(search.binding.etBusLineSearch, "1")
        val lines = search.binding.rvLines
        // The query "1" matches two lines, and the second row is the one inspected and tapped.
        BusTestSupport.waitUntil { lines.adapter!!.itemCount == 2 }
        assertEquals("10路", lines.rowText(1, R.id.bus_lineName))
        assertEquals("王府井", lines.rowText(1, R.id.bus_startText))
        assertEquals("北京站", lines.rowText(1, R.id.bus_endText))
        lines.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // nextStartedActivity returns the intent that the row click launched, and l_code carries
        // the chosen line's code.
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(BusLineResultActivity::class.java.name, opened.component!!.className)
        assertEquals("bj10", opened.getStringExtra("l_code"))
    }

    @Test
    fun lineSearchToastsTheServersMessageForAnUnknownCity() {
        val search = open<BusLineSearchActivity2>("ecity" to "nowhere")
        typeAndWait(search.binding.etBusLineSearch, "1")
        // For an unknown city the server's message reaches the user as a toast, and the list gets
        // no rows.
        BusTestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "no such city" }
        assertEquals(0, search.binding.rvLines.adapter!!.itemCount)
    }

    @Test
    fun collectingALineStoresItAndTappingAgainRemovesIt() {
        // This screen reads its city from BusUtils, not from an intent extra, so the city is set
        // before the screen opens.
        BusUtils.setCurrentCity("beijing")
        val search = open<BusLineSearchActivity>()
        typeAndWait(search.binding.etBusLineSearch, "52")
        val lines = search.binding.rvBusLine
        BusTestSupport.waitUntil { lines.adapter!!.itemCount == 1 }
        // The lambda looks the row up again on every call, because a rebind after the first tap
        // may hand back a different holder. Calling rowText first makes it wait for the row to be
        // bound.
        val icon = { lines.rowText(0, R.id.bus_lineName); lines.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.bus_collectIcon) }
        // This separate view model reads the stored collection, so the asserts check what was
        // persisted and not what the screen shows.
        val viewModel = BusLineViewModel(app)

        icon().performClick()
        assertEquals(listOf("bj52"), viewModel.getCollection()!!.map { it.lcode })
        // Idling between the taps lets the row rebind in its collected state before the second tap
        // removes the line.
        shadowOf(Looper.getMainLooper()).idle()
        icon().performClick()
        assertEquals(emptyList<String>(), viewModel.getCollection()!!.map { it.lcode })
    }

    @Test
    fun lineResultShowsTheStopsBothWaysAndSavesTheHistoryOnce() {
        val result = open<BusLineResultActivity>("current_ecity" to "beijing", "l_code" to "bj1")
        val stops = result.binding.recyclerView
        // The line has five stops. After the direction button is pressed, the old terminal becomes
        // the first stop.
        BusTestSupport.waitUntil { stops.adapter!!.itemCount == 5 }
        assertEquals("1路", result.binding.lineNameText.text.toString())
        assertEquals("西单", result.binding.firstStopText.text.toString())
        assertEquals("建国门", result.binding.terminalText.text.toString())
        assertEquals("西单", stops.rowText(0, R.id.bus_name))

        result.binding.directionButton.performClick()
        BusTestSupport.waitUntil { result.binding.firstStopText.text.toString() == "建国门" }
        assertEquals("建国门", stops.rowText(0, R.id.bus_name))
        // The history holds bj1 once, even though the line was loaded in both directions.
        assertEquals(listOf("bj1"), BusLineViewModel(app).getHistory()!!.map { it.lcode })
    }

    @Test
    fun lineResultPlacesTheBusesItMakesUpOnTheLine() {
        // A two-stop line with no buses reported: both made-up buses stand on its first stop
        val result = open<BusLineResultActivity>("current_ecity" to "hangzhou", "l_code" to "hz7")
        BusTestSupport.waitUntil { result.binding.recyclerView.adapter!!.itemCount == 2 }
        assertEquals("1站/本次班车", result.binding.thisStopCountText.text.toString())
        assertEquals("1站/下次班车", result.binding.nextStopCountText.text.toString())
    }

    @Test
    fun lineResultWithNoStopsShowsNothing() {
        val result = open<BusLineResultActivity>("current_ecity" to "hangzhou", "l_code" to "hz0")
        // A line with no stops gives no state to wait for, so the test sleeps and idles, then
        // expects an empty name and no rows.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", result.binding.lineNameText.text.toString())
        assertEquals(0, result.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun launcherGuideReturns1001AfterTwoTapsOrASkip() {
        val guide = open<BusLauncherGuideActivity>()
        // The first tap only moves the guide on and relabels the button. The second tap finishes
        // with 1001 and stores KEY_GUIDE_SHOWN as true.
        guide.binding.btnGuide.performClick()
        assertFalse(guide.isFinishing)
        assertEquals("进入首页", guide.binding.btnGuide.text.toString())
        guide.binding.btnGuide.performClick()
        assertEquals(1001, shadowOf(guide).resultCode)
        assertTrue(guide.isFinishing)
        assertTrue(AppPreferences.getInstance().getBoolean(GuideViewModel.KEY_GUIDE_SHOWN, false))

        // A guide opened after the flag is stored still shows, and a single tap on skip returns
        // the same 1001.
        val skipped = open<BusLauncherGuideActivity>()
        skipped.binding.btnSkip.performClick()
        assertEquals(1001, shadowOf(skipped).resultCode)
    }
}
