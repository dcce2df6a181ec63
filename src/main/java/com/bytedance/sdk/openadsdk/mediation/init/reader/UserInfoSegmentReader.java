/*
 * Gives a typed view over the user segment keys 265001 to 265007 written by UserInfoSegmentParams.
 * MediationConfigReader.getUserInfoSegment creates it from the nested set, and a null set becomes
 * EMPTY_VALUE_SET.
 */
package com.bytedance.sdk.openadsdk.mediation.init.reader;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;

public class UserInfoSegmentReader {

    public final ValueSet values;

    public UserInfoSegmentReader(ValueSet value) {
        this.values = value == null ? ValueSetBuilder.EMPTY_VALUE_SET : value;
    }

    public Map<String, String> getCustomInfos() {
        // The map is returned as Map<String, String> without its entries being checked.
        return values.objectValue(265007, Map.class);
    }
    public String getUserId() {
        return values.objectValue(265001, String.class);
    }

    public String getChannel() {
        return values.objectValue(265002, String.class);
    }

    public String getSubChannel() {
        return values.objectValue(265003, String.class);
    }

    public int getAge() {
        return values.intValue(265004);
    }

    public String getGender() {
        return values.objectValue(265005, String.class);
    }

    public String getUserValueGroup() {
        return values.objectValue(265006, String.class);
    }

}
