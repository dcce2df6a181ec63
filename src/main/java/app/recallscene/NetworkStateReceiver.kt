/*
 * Turns each connectivity broadcast into a bus event; register installs at most one receiver on
 * the application.
 */
package app.recallscene

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.events.NetworkStateEvent
import service.EventBus
import service.ServiceRegistry

/** Posts a [NetworkStateEvent] on the event bus each time the connectivity changes. */
class NetworkStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When there is no active network the info is null, which counts as disconnected.
        val connected = manager.activeNetworkInfo?.isConnected == true
        // The event is posted under its class name, matching how bus events are keyed.
        ServiceRegistry.get(EventBus::class.java).post(NetworkStateEvent::class.java.name, NetworkStateEvent(connected), 0L)
    }

    companion object {
        private var registered: NetworkStateReceiver? = null

        @JvmStatic
        fun register(application: Application) {
            // Later calls are ignored, so repeated registering does not add receivers.
            if (registered != null) return
            registered = NetworkStateReceiver().also {
                @Suppress("DEPRECATION")
                application.registerReceiver(it, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
        }
    }
}
