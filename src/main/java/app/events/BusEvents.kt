/*
 * Marker classes carry no data, so only their type matters; the last few carry a single flag or
 * name.
 */
package app.events

// Events posted on service.EventBus; each is posted and subscribed under its class name.

class ResumeEvent

class ServiceStateEvent

class ClientEvent

class PurgeEvent

class BackgroundShowEvent

class DataEvent

class DetailSceneEvent

class ScreenEvent

class GuestLoginEvent

class ReleaseEvent

class SearchSceneEvent

class PageEvent

/**
 * Posted by NetworkStateReceiver with the connectivity read at that moment.
 */
class NetworkStateEvent(val isConnected: Boolean)

class BootEvent(val isFirstBoot: Boolean)

class PreviewEvent(val shouldShow: Boolean)

/** The app came to the foreground (true) or went to the background (false). */
class AppStateEvent(val isForeground: Boolean)

class TabSelectedEvent(val functionName: String)
