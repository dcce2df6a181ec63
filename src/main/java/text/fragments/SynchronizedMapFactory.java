/*
 * Returns a new empty HashMap behind a synchronized wrapper, so each single call locks, but
 * iterating still needs manual synchronization on the map.
 */
package text.fragments;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SynchronizedMapFactory {
    public static <K, V> Map<K, V> newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap<K, V>());
    }
}
