/*
 * Base for event-bound actions that are configured from JSON and then run with execute.
 * ActionBuilder parses the JSON into an ActionSource, picks a concrete action, attaches the target
 * and source, and calls init. init copies the event name, type, group, label and params from the
 * source's settings into fields the subclasses read. The builder sets no dispatcher, so callers
 * supply one through setDispatcher before execute if events are to be dispatched.
 */
package app.actions;

import app.config.ActionFactory;
import app.config.ActionSource;
import app.config.Dispatcher;
import app.config.FactoryRegistry;
import app.context.EventContext;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public abstract class Action {
    protected String eventName;
    protected String eventType;
    protected String label;
    protected String groupId;
    protected EventContext target;
    protected ActionSource source;
    protected Dispatcher dispatcher;
    protected Map<String,String> params;
    protected Context context;
    protected ActionSource.ActionSettings settings;

    public Action(Context context) {
        this.context = context;
    }

    public void setTarget(EventContext target) {
        this.target = target;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Must run after setSource. With no source or no settings it returns early, and the fields
     * keep their earlier values, which are null for a fresh action.
     */
    public void init() {
        if (source == null) {
            return;
        }
        settings = source.getSettings();
        if (settings == null) {
            return;
        }
        this.params = settings.getParams();
        this.eventName = settings.getEventName();
        this.eventType = settings.getType();
        this.groupId = settings.getGroupId();
        this.label = settings.getLabel();
    }

    public String getEventName() {
        return eventName;
    }

    public void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setSource(ActionSource source) {
        this.source = source;
    }

    public abstract boolean execute(Object ... args);

    public static class ActionBuilder {
        /**
         * Returns null when the target or JSON is missing, when parsing yields no source or
         * settings, or when no factory matches.
         */
        public static Action build(Context context, EventContext target, JSONObject jsonObject, JSONObject filteredData) {
            if (target == null || jsonObject == null) {
                return null;
            }
            ActionSource actionSource = ActionSource.fromJson(jsonObject, filteredData);
            if (actionSource == null) {
                return null;
            }
            ActionSource.ActionSettings settings = actionSource.getSettings();
            if (settings == null) {
                return null;
            }
            String type = settings.getType();
            // The "custom" type is always built as CustomAction, without consulting the factory
            // registry.
            if (TextUtils.equals(type, "custom")) {
                CustomAction action = new CustomAction(context);
                action.setTarget(target);
                action.setSource(actionSource);
                action.init();
                return action;
            } else {
                Action action;
                ActionFactory factory = null;
                // Untyped or "global" actions are looked up by event name and any other type by
                // label. For example, type "tap" with label "click" asks the registry for "click".
                if (TextUtils.isEmpty(type) || TextUtils.equals(type, "global")) {
                    factory = FactoryRegistry.getFactory(settings.getEventName());
                } else {
                    factory = FactoryRegistry.getFactory(settings.getLabel());
                }
                if (factory == null) {
                    return null;
                }
                // Target and source are set before init because init reads the settings from the
                // source.
                action = factory.create(context);
                action.setTarget(target);
                action.setSource(actionSource);
                action.init();
                return action;
            }
        }
    }
}
