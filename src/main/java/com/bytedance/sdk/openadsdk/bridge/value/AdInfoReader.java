/*
 * Reads ad slot information out of a ValueSet by fixed keys in the 261_0xx range. Flags, counts
 * and strings are read directly. Two keys hold nested sets, which are handed to AdExtraReader and
 * MediationConfigReader. Through these a caller can go from slot info down to an ad's extra fields
 * and, through AdExtraReader, its metrics.
 */
package com.bytedance.sdk.openadsdk.bridge.value;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.reader.MediationConfigReader;

import java.util.Map;

public class AdInfoReader {
    public final ValueSet values;

    public AdInfoReader(ValueSet values) {
        // A null set is replaced with EMPTY_VALUE_SET, so the getters never dereference null.
        this.values = values != null ? values : ValueSetBuilder.EMPTY_VALUE_SET;
    }

    public boolean isAllowed() {
        return values.booleanValue(261_003);
    }

    public int getCount() {
        return values.intValue(261_013);
    }

    public AdExtraReader getInfo() {
        // Returns null, not an empty reader, when no nested set is stored under 261_012, so a
        // caller must check before using the result.
        final ValueSet set = values.objectValue(261_012, ValueSet.class);
        return set != null ? new AdExtraReader(set) : null;
    }

    public boolean isEnabled() {
        return values.booleanValue(261_011);
    }

    public int[] getIds() {
        return values.objectValue(261_009, int[].class);
    }

    public boolean isReady() {
        return values.booleanValue(261_008);
    }

    public boolean isOptional() {
        return values.booleanValue(261_017);
    }

    public String getTitle() {
        return values.objectValue(261_002, String.class);
    }

    public int getLevel() {
        return values.intValue(261_006);
    }

    public String getCode() {
        return values.objectValue(261_004, String.class);
    }

    public boolean isPreload() {
        return values.booleanValue(261_007);
    }

    public int getPriority() {
        return values.intValue(261_014);
    }

    public String getSlotId() {
        return values.objectValue(261_001, String.class);
    }

    public String getKey() {
        return values.objectValue(261_005, String.class);
    }

    public Map<String, Object> getExtras() {
        return values.objectValue(261_018, Map.class);
    }

    public MediationConfigReader getSettings() {
        final ValueSet set = values.objectValue(261_016, ValueSet.class);
        // Like getInfo, this returns null when no nested set is stored under 261_016.
        return set != null ? new MediationConfigReader(set) : null;
    }
}
