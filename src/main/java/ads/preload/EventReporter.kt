/*
 * report is synchronized on the object, so the stored previous action follows the order in which
 * calls actually run.
 */
package ads.preload

import logging.AdLogger
import org.json.JSONObject

/**
 * Reporting of tracked events: each event goes to the log as one JSON line. With
 * needReportPrevious the event also names the action reported before it.
 */
object EventReporter {
    private var previousAction: String? = null

    @JvmStatic
    @Synchronized
    fun report(
        action: String,
        eventType: String,
        takeTime: Long,
        customParams: Map<String, Any?>?,
        needReportPrevious: Boolean
    ) {
        val event = JSONObject()
        event.put("action", action)
        event.put("type", eventType)
        event.put("take_time", takeTime)
        customParams?.let { event.put("params", JSONObject(it)) }
        if (needReportPrevious) {
            // On the first report previousAction is null, and JSONObject.put with a null value
            // removes the key, so "previous" is then absent.
            event.put("previous", previousAction)
        }
        // This is updated even when needReportPrevious is false, so the next report still names
        // this action.
        previousAction = action
        AdLogger.withTag(eventType).log(event.toString())
    }
}
