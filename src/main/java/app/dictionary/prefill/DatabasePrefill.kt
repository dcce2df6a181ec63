/*
 * Builds two Room databases that each copy their initial contents from the same asset, and keeps
 * their DAOs for use once initialize has run.
 */
package app.dictionary.prefill

import android.content.Context
import androidx.room.Room
import app.appcontext.AppContextHolder
import app.channel.bridge.readAssetBytes
import app.strings.StringLookup as Messages
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

// Opens both dictionary databases; Room fills them from the stream returned by call()
object DatabasePrefill : Callable<InputStream> {
    /**
     * Stays unset until initialize runs; reading either DAO earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wordDao: WordDao
    lateinit var idiomDao: IdiomDao

    fun initialize(context: Context) {
        val idiomDb = Room.databaseBuilder(context, IdiomDatabase::class.java, Messages.decode("", "")).createFromInputStream(this).build()
        idiomDao = idiomDb.getIdiomDao()

        val wordDb = Room.databaseBuilder(context, WordDatabase::class.java, Messages.decode("", "")).createFromInputStream(this).build()
        wordDao = wordDb.wordDao()
    }

    /**
     * Room calls this only when it must create a missing database file, so each database gets its
     * own new stream over the asset, read fully into memory.
     */
    override fun call(): InputStream =
        ByteArrayInputStream(
            AppContextHolder.getInstance().appContext.readAssetBytes(Messages.decode("", ""))
        )
}
