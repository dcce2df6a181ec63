/*
 * Checks that preferences installed over an MMKV store keep what the app writes. Cleared novice
 * mode stays off, and the persistent counter lives under its key until clearCache removes it.
 */
package settings

import ads.topon.interstitial.PersistentCounter
import app.magnifier.clearNoviceMode
import app.magnifier.isNoviceMode
import app.storage.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    @Before
    fun installStore() {
        // As AppStartup.init wires it.
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun noviceModeStaysOffOnceCleared() {
        // Reads as on while nothing has cleared it in this store.
        assertTrue(isNoviceMode())
        clearNoviceMode()
        assertFalse(isNoviceMode())
    }

    @Test
    fun counterIsKeptInTheStore() {
        // From where earlier tests in this JVM left the counter.
        val start = PersistentCounter.currentCount()
        PersistentCounter.increment()
        PersistentCounter.increment()
        assertEquals(start + 2, PersistentCounter.currentCount())
        // The count is the store's value under COUNT_KEY, read with a default of 0.
        assertEquals(start + 2, AppPreferences.getInstance().getInt(PersistentCounter.COUNT_KEY, 0))
        AppPreferences.getInstance().clearCache()
        // clearCache empties the store itself, since contains no longer finds the key.
        assertFalse(AppPreferences.getInstance().contains(PersistentCounter.COUNT_KEY))
    }
}
