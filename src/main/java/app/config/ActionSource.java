/*
 * Parses one action entry from org.json objects into an id and an optional ActionSettings.
 * fromJson builds the params map from the entry's own params and then the caller's filteredData,
 * and reads the four string fields with optString. Missing strings come back as empty strings, not
 * null.
 */
package app.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * One configured action as read from JSON: its id and its settings. The JSON looks like
 * {"id": "...", "settings": {"eventName": "...", "type": "...", "groupId": "...", "label": "...",
 * "params": {"interval": "3"}}}.
 */
public class ActionSource {
    private final String id;
    private final ActionSettings settings;

    private ActionSource(String id, ActionSettings settings) {
        this.id = id;
        this.settings = settings;
    }

    /**
     * Returns null for a null JSON. Without a "settings" object the source has no settings. The
     * values of filteredData, when given, are put into the params over the JSON's own.
     */
    public static ActionSource fromJson(JSONObject json, JSONObject filteredData) {
        if (json == null) {
            return null;
        }
        // Without a settings object, filteredData is ignored and getSettings returns null.
        JSONObject settingsJson = json.optJSONObject("settings");
        ActionSettings settings = null;
        if (settingsJson != null) {
            Map<String, String> params = new HashMap<>();
            putAll(params, settingsJson.optJSONObject("params"));
            // Applied second, so a filteredData key replaces the same key: {interval:3} followed
            // by {interval:5, x:1} gives {interval:5, x:1}.
            putAll(params, filteredData);
            settings = new ActionSettings(params, settingsJson.optString("eventName"),
                    settingsJson.optString("type"), settingsJson.optString("groupId"),
                    settingsJson.optString("label"));
        }
        // A missing id becomes an empty string.
        return new ActionSource(json.optString("id"), settings);
    }

    private static void putAll(Map<String, String> params, JSONObject values) {
        if (values == null) {
            return;
        }
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns a non-string value into its text, so a JSON number 3 is stored as
            // "3".
            params.put(key, values.optString(key));
        }
    }

    public ActionSettings getSettings() {
        return settings;
    }

    public String getId() {
        return id;
    }

    public static class ActionSettings {
        private final Map<String, String> params;
        private final String eventName;
        private final String type;
        private final String groupId;
        private final String label;

        /**
         * Stores the given map itself, not a copy, so later changes to that map show through
         * getParams.
         */
        public ActionSettings(Map<String, String> params, String eventName, String type, String groupId, String label) {
            this.params = params;
            this.eventName = eventName;
            this.type = type;
            this.groupId = groupId;
            this.label = label;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public String getEventName() {
            return eventName;
        }

        public String getType() {
            return type;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getLabel() {
            return label;
        }
    }
}
