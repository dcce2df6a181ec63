/*
 * Lazily builds a Room message database filled from a bundled asset and exposes its DAO. The
 * object is also the Callable given to createFromInputStream, so Room calls call() for the asset's
 * bytes when it creates the database file.
 */
package app.data

import androidx.room.Room
import app.appcontext.AppContextHolder
import app.channel.bridge.readAssetBytes
import app.strings.StringLookup
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object DatabaseSnapshot : Callable<InputStream> {

    // Supplies the bundled database contents used to prepopulate the Room database.
    override fun call(): InputStream {
        // The whole asset is read into memory before being wrapped as a stream.
        val bytes = AppContextHolder.getInstance().appContext.readAssetBytes(
            StringLookup.lookup("", ""),
        )
        return ByteArrayInputStream(bytes)
    }

    /**
     * Kotlin's default lazy is synchronized, so the database is built only once, on first access.
     */
    val dao: MessageDao by lazy {
        Room.databaseBuilder(
            AppContextHolder.getInstance().appContext,
            MessageDatabase::class.java,
            StringLookup.lookup("", ""),
        )
            .createFromInputStream(this)
            .build()
            .messageDao()
    }

}
