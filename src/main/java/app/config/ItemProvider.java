package app.config;

import java.util.List;

/**
 * Supplies the list of component factories an implementer offers.
 */
public interface ItemProvider {
    List<ComponentFactory> getFactories();
}
