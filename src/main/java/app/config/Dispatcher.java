/*
 * A single sink that configured actions call with the target, the event name and the source id.
 */
package app.config;

import app.context.EventContext;

/**
 * Receives the events that the configured actions fire.
 */
public interface Dispatcher {
    void dispatch(EventContext target, String eventName, String sourceId);
}
