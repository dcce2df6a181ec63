/*
 * Tests QaViewModel's pass count, which starts at 1 and is kept in AppPreferences, so a new view
 * model picks it up. MMKV, AppPreferences and AppContextHolder are set up first, so that the
 * loader and the view model have their context and store.
 */
package games

import quizmodel.QaConfig
import quizmodel.QaViewModel
import quizdata.QaDatabaseLoader
import app.appcontext.AppContextHolder
import app.storage.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.AppPreferences

@RunWith(RobolectricTestRunner::class)
class QaQuizDataTest {

    @Test
    fun passCountIsTheQuestionIdAndIsSavedWhenAdvanced() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("qa", MMKV.MULTI_PROCESS_MODE)))
        AppContextHolder.getInstance().init(app)
        // The quiz database's name (and its table and query) are hidden: Room refuses the empty name
        assertThrows(IllegalArgumentException::class.java) { QaDatabaseLoader.dao }

        val viewModel = QaViewModel(app)
        viewModel.updateConfig(QaConfig(3))
        // With QaConfig(3) applied, the pass count starts at 1. Incrementing moves it to 2, and a
        // second view model's getPassCount returns 2 from storage.
        assertEquals(1, viewModel.passCountFlow.value)
        viewModel.incrementPassCount()
        assertEquals(2, viewModel.passCountFlow.value)
        assertEquals(2, QaViewModel(app).getPassCount())
    }
}
