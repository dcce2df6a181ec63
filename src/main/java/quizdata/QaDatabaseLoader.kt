/*
 * Lazily builds the Room database once and exposes its QuestionDao. This object is itself the
 * Callable that Room uses for createFromInputStream. Room calls it only when the database file
 * does not exist yet, and the asset is then read whole into memory.
 */
package quizdata

import androidx.room.Room
import app.appcontext.AppContextHolder
import app.channel.bridge.readAssetBytes
import app.strings.StringLookup
import com.b.w.mobile.ui.qa.db.QADatabase
import dao.QuestionDao
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

/** Opens the quiz database, filled from its bundled asset. */
object QaDatabaseLoader : Callable<InputStream> {

    override fun call(): InputStream = ByteArrayInputStream(
        AppContextHolder.getInstance().appContext.readAssetBytes(StringLookup.lookup("", ""))
    )

    val dao: QuestionDao by lazy {
        Room.databaseBuilder(AppContextHolder.getInstance().appContext, QADatabase::class.java, StringLookup.lookup("", ""))
            .createFromInputStream(this)
            .build()
            .getQuestionDao()
    }
}
