/*
 * Reads the channel name from the app's manifest meta-data.
 */
package channelutil

import android.content.Context
import android.content.pm.PackageManager

private const val CHANNEL_META_KEY = "CHANNEL"

/** The channel named by the app's `CHANNEL` meta-data, or null when the app names none. */
fun readChannel(context: Context?): String? {
    // A null context gives null without touching the package manager.
    val ctx = context ?: return null
    return try {
        // Without GET_META_DATA, metaData comes back null, and the function would always return
        // null.
        val info = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
        // a numeric channel comes back as an Integer
        info.metaData?.get(CHANNEL_META_KEY)?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        // Returned when the package manager cannot find this package's own entry.
        null
    }
}
