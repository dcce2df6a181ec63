/*
 * Gives one no-op overload per event type, so a subclass overrides only the events it handles; the
 * overload that runs is chosen by the argument's declared type at the call site.
 */
package app.recallscene

import app.events.BackgroundShowEvent
import app.events.BootEvent
import app.events.ClientEvent
import app.events.DataEvent
import app.events.DetailSceneEvent
import app.events.GuestLoginEvent
import app.events.NetworkStateEvent
import app.events.PageEvent
import app.events.PreviewEvent
import app.events.PurgeEvent
import app.events.ReleaseEvent
import app.events.ResumeEvent
import app.events.ScreenEvent
import app.events.SearchSceneEvent
import app.events.ServiceStateEvent

/** A receiver of the app's events, as [SceneEventRouter]'s provider hands them on; each is ignored unless overridden. */
abstract class Connection {
    open fun onMessage(event: ResumeEvent) = Unit
    open fun onMessage(event: ServiceStateEvent) = Unit
    open fun onMessage(event: ClientEvent) = Unit
    open fun onMessage(event: PurgeEvent) = Unit
    open fun onMessage(event: BackgroundShowEvent) = Unit
    open fun onMessage(event: ScreenEvent) = Unit
    open fun onMessage(event: GuestLoginEvent) = Unit
    /**
     * The parameter name changes from event to message here, so named arguments must use the name
     * of the overload they target.
     */
    open fun onMessage(message: BootEvent) = Unit
    open fun onMessage(message: ReleaseEvent) = Unit
    open fun onMessage(message: PageEvent) = Unit
    open fun onMessage(message: DataEvent) = Unit
    open fun onMessage(message: DetailSceneEvent) = Unit
    open fun onMessage(message: SearchSceneEvent) = Unit
    open fun onMessage(message: PreviewEvent) = Unit
    /**
     * AppStateEvent and TabSelectedEvent have no overload, so they cannot reach a Connection
     * through these methods.
     */
    open fun onMessage(message: NetworkStateEvent) = Unit
}
