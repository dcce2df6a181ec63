package app.events;

/**
 * Callback run by a topic on publish, receiving the published source string.
 */
public interface Listener {
    void onEvent(String source);
}
