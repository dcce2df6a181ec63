/*
 * An action whose execute ignores its arguments and forwards target, eventName and the source's id
 * to the inherited dispatcher.
 */
package app.actions;

import android.content.Context;

/**
 * The action built for the "custom" type: every execute dispatches its event. Without a dispatcher
 * it returns false.
 */
public class CustomAction extends Action {
    public CustomAction(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... args) {
        if (dispatcher == null) {
            return false;
        }
        // source must be set before execute, because its id is read whenever a dispatcher exists.
        dispatcher.dispatch(target, eventName, source.getId());
        return true;
    }
}
