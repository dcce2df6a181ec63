package app.events;

/**
 * Named channel where listeners register and publish passes a source string to them.
 */
public interface Topic {
    void addListener(Listener listener);
    void publish(String source);
}
