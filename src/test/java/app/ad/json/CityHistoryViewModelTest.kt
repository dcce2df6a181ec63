/*
 * Checks that CityHistoryViewModel keeps added cities in insertion order, removes them by index,
 * and persists the list as a JSON array through the MMKV-backed AppPreferences installed at the
 * start.
 */
package app.ad.json

import app.storage.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.AppPreferences

@RunWith(RobolectricTestRunner::class)
class CityHistoryViewModelTest {

    @Test
    fun historyIsStoredAsJsonAndReadBackInOrder() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("history", MMKV.MULTI_PROCESS_MODE)))
        val viewModel = CityHistoryViewModel(app)

        viewModel.addHistory("Hangzhou")
        viewModel.addHistory("Suzhou")
        viewModel.addHistory("Ningbo")
        // Index 1 is the second city added, Suzhou, which leaves Hangzhou then Ningbo.
        viewModel.removeHistory(1)

        assertEquals(listOf(CityName("Hangzhou"), CityName("Ningbo")), viewModel.getHistory())
        assertEquals("""[{"":"Hangzhou"},{"":"Ningbo"}]""", viewModel.loadHistoryJson())
    }
}
