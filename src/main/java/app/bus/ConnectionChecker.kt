/*
 * Asks ConnectivityManager, through the application context, whether the active network is
 * connected.
 */
package app.bus

import android.content.Context
import android.net.ConnectivityManager
import app.appcontext.AppContextHolder

/** The connection gate: no ad is requested while the device has no connected network. */
object ConnectionChecker {
    @JvmStatic
    fun isBlocked(): Boolean {
        val manager = AppContextHolder.getInstance().appContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo also counts as blocked, because the comparison is != true.
        return manager.activeNetworkInfo?.isConnected != true
    }
}
