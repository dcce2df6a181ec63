/*
 * Builds a Room database whose first-open contents come from a bundled asset, and keeps only its
 * DAO. load must run before anything reads database, and Room later calls call on this same object
 * for the bytes.
 */
package app.db.preload

import android.content.Context
import androidx.room.Room
import app.appcontext.AppContextHolder
import app.channel.bridge.readAssetBytes
import com.b.w.mob.ui.noviceaward.db.NoviceAwardDayTaskDatabase
import app.strings.StringLookup
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object PrepopulatedDbLoader : Callable<InputStream> {

    val DATABASE_NAME = StringLookup.decode("", "")

    lateinit var database: NoviceAwardDao

    fun load(context: Context) {
        database = Room.databaseBuilder(
            context,
            NoviceAwardDayTaskDatabase::class.java,
            DATABASE_NAME
        ).createFromInputStream(this)
            .build()
            .noviceAwardDao()
    }

    // Supplies the prepackaged database content that Room copies on first open.
    override fun call(): InputStream {
        val context = AppContextHolder.getInstance().appContext
        // Reads the whole asset into memory and wraps it in a stream for Room to copy.
        val bytes = context.readAssetBytes(StringLookup.decode("", ""))
        return ByteArrayInputStream(bytes)
    }
}
