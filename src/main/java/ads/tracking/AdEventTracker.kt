/*
 * Routes each tracking call to two places in a fixed order. The reporter gets the action, a fixed
 * event type, takeTime, customParams and needReportPrevious; the held listener then gets only the
 * action and customParams. The object keeps no state besides listener, so its methods can be
 * called in any order. If report throws, the listener call after it is skipped, because nothing
 * here catches the exception.
 */
package ads.tracking

import ads.preload.EventReporter

/**
 * Sends every event first to EventReporter.report and then to the optional listener. The methods
 * differ only in the event type string they pass to report, for example "ad_show" for trackAdShow.
 */
object AdEventTracker {

    /**
     * When this is null, events still reach EventReporter.report. Only one listener is held, so
     * assigning a new one replaces the previous one.
     */
    var listener: AdEventListener? = null

    /**
     * When only the action is given, the defaults send takeTime 0, customParams null and
     * needReportPrevious false. For example, trackAdClick("splash") reports ("splash", "ad_click",
     * 0, null, false).
     */
    fun trackAdClick(action: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false){
        EventReporter.report(
            action, "ad_click", takeTime,
            customParams, needReportPrevious
        )
        // The listener is read only after report returns, so a listener assigned in the meantime
        // still receives this event. When no listener is set, the call ends here.
        listener?.trackAdClick(action, customParams)
    }

    fun trackAdClose(action: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false){
        EventReporter.report(
            action, "ad_close", takeTime,
            customParams, needReportPrevious
        )
        listener?.trackAdClose(action, customParams)
    }

    fun trackAdLoaded(action: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false){
        EventReporter.report(
            action, "ad_loaded", takeTime,
            customParams, needReportPrevious
        )
        listener?.trackAdLoaded(action, customParams)
    }

    /**
     * A caller-supplied takeTime, such as 1500L, is passed through as it is; no unit or range is
     * checked here.
     */
    fun trackAdShow(action: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false){
        EventReporter.report(
            action, "ad_show", takeTime,
            customParams, needReportPrevious
        )
        listener?.trackAdShow(action, customParams)
    }

    fun trackAdTrigger(action: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false){
        EventReporter.report(
            action, "ad_trigger", takeTime,
            customParams, needReportPrevious
        )
        listener?.trackAdTrigger(action, customParams)
    }

    /**
     * From here on the type strings carry no ad_ prefix, for example "click" and "event".
     */
    fun trackClick(action: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false){
        EventReporter.report(
            action, "click", takeTime,
            customParams, needReportPrevious
        )
        listener?.trackClick(action, customParams)
    }

    fun trackEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false){
        EventReporter.report(
            action, "event", takeTime,
            customParams, needReportPrevious
        )
        listener?.trackEvent(action, customParams)
    }

    /**
     * The four page methods use page_ prefixed types and map by name to the listener's trackPage
     * callbacks.
     */
    fun trackPageCreate(action: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false){
        EventReporter.report(
            action, "page_create", takeTime,
            customParams, needReportPrevious
        )
        listener?.trackPageCreate(action, customParams)
    }

    fun trackPageHide(action: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false){
        EventReporter.report(
            action, "page_hide", takeTime,
            customParams, needReportPrevious
        )
        listener?.trackPageHide(action, customParams)
    }

    fun trackPageShow(action: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false){
        EventReporter.report(
            action, "page_show", takeTime,
            customParams, needReportPrevious
        )
        listener?.trackPageShow(action, customParams)
    }

    fun trackPageStart(action: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false){
        EventReporter.report(
            action, "page_start", takeTime,
            customParams, needReportPrevious
        )
        listener?.trackPageStart(action, customParams)
    }

    /**
     * A true needReportPrevious reaches report unchanged; any effect it has is decided there, not
     * in this object.
     */
    fun trackProcess(action: String, takeTime: Long = 0L, customParams: Map<String, Any?>? = null, needReportPrevious: Boolean = false){
        EventReporter.report(
            action, "process", takeTime,
            customParams, needReportPrevious
        )
        listener?.trackProcess(action, customParams)
    }

}
