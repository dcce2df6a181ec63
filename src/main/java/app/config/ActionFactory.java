package app.config;

import app.actions.Action;

import android.content.Context;

/**
 * Base factory keyed by a type string; create returns null unless a subclass overrides it.
 */
public class ActionFactory {
    private String type;

    public ActionFactory(String type) {
        this.type = type;
    }

    public Action create(Context context) {
        return null;
    }

    public String getType() {
        return type;
    }
}
