/*
 * Keeps one action factory per type in a ConcurrentHashMap shared by all callers.
 */
package app.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The action factories by type: a factory is found under its own getType().
 */
public final class FactoryRegistry {
    private static final Map<String, ActionFactory> FACTORIES = new ConcurrentHashMap<>();

    public static void register(ActionFactory factory) {
        // A later factory with the same type replaces the earlier one; a null type throws
        // NullPointerException.
        FACTORIES.put(factory.getType(), factory);
    }

    /**
     * Returns null when no factory is registered under the type.
     */
    public static ActionFactory getFactory(String type) {
        return FACTORIES.get(type);
    }
}
