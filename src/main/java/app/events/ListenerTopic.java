package app.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Topic that notifies its listeners in order on publish. The copy-on-write list lets listeners be
 * added during a publish without affecting the pass in progress, and a listener added twice runs
 * twice.
 */
public class ListenerTopic implements Topic {
    public List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void publish(String source) {
        if (listeners.isEmpty()) {
            return;
        }
        for (Listener listener : listeners) {
            listener.onEvent(source);
        }
    }
}
