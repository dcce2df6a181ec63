/*
 * Reads an ad's fields out of a ValueSet by fixed integer keys from 262_101 to 262_119. Booleans
 * come from booleanValue, and strings and the map come from objectValue with the wanted class. Two
 * keys hold nested sets, which are wrapped in their own readers. The getters only read the shared
 * set, so they can be called in any order.
 */
package com.bytedance.sdk.openadsdk.bridge.value;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.reader.PrivacyConfigReader;

import java.util.Map;

public class AdExtraReader {
    public final ValueSet values;

    public AdExtraReader(ValueSet values) {
        // A null set is replaced with EMPTY_VALUE_SET, so the getters never dereference null.
        this.values = values != null ? values : ValueSetBuilder.EMPTY_VALUE_SET;
    }

    public boolean isSkippable() {
        return values.booleanValue(262_108);
    }

    public Map<String, Object> getMeta() {
        return values.objectValue(262_119, Map.class);
    }

    public boolean isVisible() {
        return values.booleanValue(262_101);
    }

    public String getUrl() {
        return values.objectValue(262_112, String.class);
    }

    public String getDesc() {
        return values.objectValue(262_109, String.class);
    }

    public String getIconUrl() {
        return values.objectValue(262_107, String.class);
    }

    public boolean isClickable() {
        return values.booleanValue(262_106);
    }

    public AdMetricsReader getMetrics() {
        // The metrics live in a nested ValueSet under 262_102. When nothing is found there, this
        // returns null rather than a reader over an empty set, so callers must check for null.
        final ValueSet set = values.objectValue(262_102, ValueSet.class);
        return set != null ? new AdMetricsReader(set) : null;
    }

    public boolean isInstalled() {
        return values.booleanValue(262_110);
    }

    public String getName() {
        return values.objectValue(262_105, String.class);
    }

    public PrivacyConfigReader getLoadParams() {
        // Uses the same nesting as getMetrics, wrapped in PrivacyConfigReader, and returns null
        // when no set is stored under 262_113.
        final ValueSet set = values.objectValue(262_113, ValueSet.class);
        return set != null ? new PrivacyConfigReader(set) : null;
    }

    public boolean isReward() {
        return values.booleanValue(262_104);
    }

    public boolean isDownloadable() {
        return values.booleanValue(262_111);
    }

    public boolean isValid() {
        return values.booleanValue(262_103);
    }
}
