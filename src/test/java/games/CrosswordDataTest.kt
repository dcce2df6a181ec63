/*
 * Tests the crossword level's data path. Room tables filled by the test feed DatabasePrefill's two
 * DAOs, which CrosswordViewModel reads to build its answer pair, its word suggestions and ten
 * level cells. The test first checks that the screen and the board fail at set points. It then
 * builds an in-memory WordDatabase, adds an idiom_bank table by hand and swaps both DAOs in
 * DatabasePrefill. Because the view model fills its values later, the test polls until suggestions
 * appear. It then checks the order, status and rewards of the cells, and that advancing and
 * resetting update counters, including a position a fresh view model reads back.
 */
package games

import crosswordgame.CrosswordViewModel
import crosswordgame.LevelStatus
import crosswordgame.TimesConfig
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import com.app.mobile.ui.crossword.CrosswordFragment
import com.app.mobile.ui.crossword.CrosswordGridView
import org.robolectric.Robolectric
import app.dictionary.prefill.DatabasePrefill
import app.dictionary.prefill.IdiomDao_Impl
import app.storage.MmkvStorage
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.AppPreferences

@RunWith(RobolectricTestRunner::class)
class CrosswordDataTest {

    @Test
    fun levelLoadsItsWordsAndOptionsAndAdvancesWithTheDayCounters() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("crossword", MMKV.MULTI_PROCESS_MODE)))

        // The level screen opens the dictionary databases first, and both are named by hidden
        // strings: Room refuses the empty name, so the screen stops there. Its board stops on its
        // hidden cell colour (Color.parseColor("")). The idiom database's schema is hidden too,
        // so the test builds the tables itself and runs the level's data through the view model
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertThrows(IllegalArgumentException::class.java) {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, CrosswordFragment()).commitNow()
        }
        assertThrows(StringIndexOutOfBoundsException::class.java) { CrosswordGridView(host).setWords("ABCD", "EFCG") }
        // allowMainThreadQueries lets the DAO calls below run on the test thread, which Room
        // otherwise rejects.
        val wordDb = Room.inMemoryDatabaseBuilder(app, WordDatabase::class.java).allowMainThreadQueries().build()
        val sql = wordDb.openHelper.writableDatabase
        // idiom_bank is created by raw SQL on the word database, and IdiomDao_Impl is then built
        // on that same database so that its queries find the table.
        sql.execSQL("CREATE TABLE idiom_bank (id INTEGER PRIMARY KEY NOT NULL, first_word TEXT NOT NULL, second_word TEXT NOT NULL)")
        sql.execSQL("INSERT INTO idiom_bank VALUES (?, ?, ?)", arrayOf<Any>(1, "ABCD", "EFCG"))
        // The 2500 word rows go in one transaction, so they are committed once rather than once
        // per insert.
        sql.beginTransaction()
        for (id in 1..2500) sql.execSQL("INSERT INTO word_bank (id, word) VALUES (?, ?)", arrayOf<Any>(id, "W"))
        sql.setTransactionSuccessful()
        sql.endTransaction()
        DatabasePrefill.wordDao = wordDb.wordDao()
        DatabasePrefill.idiomDao = IdiomDao_Impl(wordDb)
        // These checks confirm that the swapped DAOs answer before the view model uses them;
        // findById(2) is empty because only id 1 was inserted.
        assertEquals(listOf("W"), DatabasePrefill.wordDao.findWords(7))
        assertTrue(DatabasePrefill.idiomDao.findById(2).isEmpty())

        val viewModel = CrosswordViewModel(app)
        // With this config, the view model yields ten cells, rewards on levels 5 and 10, and 10
        // tokens, as asserted below.
        viewModel.setCrosswordConfig(TimesConfig(20, 20, 10, 5))
        viewModel.loadCellsAndSuggestions()
        // Polls for up to 5 s, in 100 passes of 50 ms.
        for (i in 0 until 100) {
            if (viewModel.suggestions.value != null) break
            Thread.sleep(50)
        }
        assertEquals("ABCD" to "EFCG", viewModel.lastAnswer.value)
        assertEquals(listOf("W", "W", "W", "W"), viewModel.suggestions.value)
        val cells = viewModel.cells.value!!
        // readLevelInt numbers the cells 1 to 10 in order; only the first is CURRENT, and the next
        // is still UNANSWERED.
        assertEquals((1..10).toList(), cells.map { it.readLevelInt() })
        assertEquals(LevelStatus.CURRENT, cells[0].readLevelStatus())
        assertEquals(LevelStatus.UNANSWERED, cells[1].readLevelStatus())
        assertEquals(listOf(5, 10), cells.filter { it.readReward() }.map { it.readLevelInt() })
        assertEquals(10, viewModel.tokensLeft.value)

        // advancePosition moves from 1 to 2 and spends one token, from 10 to 9. The new position
        // is persisted, since a second view model built afterwards starts at 2.
        viewModel.advancePosition()
        assertEquals(2, viewModel.currentPosition)
        assertEquals(9, viewModel.tokensLeft.value)
        assertEquals(2, CrosswordViewModel(app).currentPosition)
        // resetTokens restores tokens to 10, while the reveal counter stands at 9.
        viewModel.resetTokens()
        assertEquals(10, viewModel.tokensLeft.value)
        assertEquals(9, viewModel.revealsLeft.value)
    }
}
