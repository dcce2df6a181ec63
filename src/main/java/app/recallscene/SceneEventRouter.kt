/*
 * Routes the app's scene and lifecycle events to SceneManager through one shared relay. Callers
 * get the lazily built instance, call provider(), and then call one of the relay's typed on*
 * methods. Each of these methods passes the event unchanged to the connection's onMessage and
 * returns its result. The relay is built once per router, so every caller shares it and its
 * SceneManager connection.
 */
package app.recallscene

import app.events.BackgroundShowEvent
import app.events.BootEvent
import app.events.ClientEvent
import app.events.DataEvent
import app.events.DetailSceneEvent
import app.events.GuestLoginEvent
import app.events.NetworkStateEvent
import app.events.PurgeEvent
import app.events.ReleaseEvent
import app.events.ResumeEvent
import app.events.ScreenEvent
import app.events.SearchSceneEvent
import app.events.ServiceStateEvent

/** Gives the provider that hands the app's events on to their [Connection]: the [SceneManager]. */
class SceneEventRouter private constructor() {

    private val provider = SceneEventRelay(SceneManager)

    fun provider(): SceneEventRelay = provider

    /**
     * Each event class gets its own method, but all of them end in the same onMessage call.
     * Supporting a new event type means adding one more line here.
     */
    class SceneEventRelay(private val connection: Connection) {
        fun onResume(event: ResumeEvent) = connection.onMessage(event)
        fun onServiceState(event: ServiceStateEvent) = connection.onMessage(event)
        fun onClient(event: ClientEvent) = connection.onMessage(event)
        fun onPurge(event: PurgeEvent) = connection.onMessage(event)
        fun onBackgroundShow(event: BackgroundShowEvent) = connection.onMessage(event)
        fun onData(event: DataEvent) = connection.onMessage(event)
        fun onDetailScene(event: DetailSceneEvent) = connection.onMessage(event)
        fun onScreen(event: ScreenEvent) = connection.onMessage(event)
        fun onNetworkState(event: NetworkStateEvent) = connection.onMessage(event)
        fun onBoot(event: BootEvent) = connection.onMessage(event)
        fun onGuestLogin(event: GuestLoginEvent) = connection.onMessage(event)
        fun onRelease(event: ReleaseEvent) = connection.onMessage(event)
        fun onSearchScene(event: SearchSceneEvent) = connection.onMessage(event)
    }

    companion object {
        @JvmStatic
        val instance: SceneEventRouter by lazy { SceneEventRouter() }
    }
}
