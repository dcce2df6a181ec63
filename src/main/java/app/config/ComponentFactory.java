package app.config;

import app.context.EventContext;
import app.node.Node;

/**
 * Base factory that builds a Node from an event context, target name and action settings; this
 * create returns null unless overridden.
 */
public class ComponentFactory {
    private String type;

    public ComponentFactory(String type) {
        this.type = type;
    }

    public Node create(EventContext context, String targetName, ActionSource.ActionSettings settings) {
        return null;
    }

    public String getType() {
        return type;
    }
}
