/*
 * A single process-wide network callback that, once started, receives the default network's
 * changes and logs each one.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.appcontext.AppContextHolder
import logging.AdLogger

/** Logs when the default network comes and goes. */
class NetworkMonitor private constructor() : ConnectivityManager.NetworkCallback() {

    private var started = false

    fun start() {
        // The flag stops a second registration, since ConnectivityManager rejects the same
        // callback being registered twice.
        if (started) return
        started = true
        val manager = AppContextHolder.getInstance().appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerDefaultNetworkCallback(this)
    }

    override fun onAvailable(network: Network) {
        // Runs on ConnectivityManager's callback thread, not the main thread.
        AdLogger.withTag("NetworkMonitor").log("available $network")
    }

    override fun onLost(network: Network) {
        AdLogger.withTag("NetworkMonitor").log("lost $network")
    }

    companion object {
        @JvmStatic
        val instance: NetworkMonitor by lazy { NetworkMonitor() }
    }
}
