/*
 * Gives a typed view over the ValueSet filled by MediationConfigParams, with one accessor per key
 * from 264101 to 264111. Strings, the map and the JSONObject come from objectValue, and the flags
 * come from booleanValue.
 */
package com.bytedance.sdk.openadsdk.mediation.init.reader;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;

import org.json.JSONObject;

public class MediationConfigReader {

    public final ValueSet values;

    public MediationConfigReader(ValueSet valueSet) {
        // A null set is swapped for EMPTY_VALUE_SET, so no accessor dereferences null.
        values = valueSet == null ? ValueSetBuilder.EMPTY_VALUE_SET : valueSet;
    }

    public String getPublisherDid() {
        return values.objectValue(264101, String.class);
    }

    public boolean isOpenAdnTest() {
        return values.booleanValue(264102);
    }

    public UserInfoSegmentReader getUserInfoSegment() {
        // The nested segment is requested as a ValueSet. When the lookup gives null, this method
        // returns null rather than a reader over an empty set.
        ValueSet vs = values.objectValue(264103, ValueSet.class);
        if (vs != null) return new UserInfoSegmentReader(vs);
        return null;
    }

    /**
     * The stored Map is returned as Map<String, Object> without its entries being checked.
     */
    public Map<String, Object> getLocalExtra() {
        return values.objectValue(264104, Map.class);
    }

    public boolean isHttps() {
        return values.booleanValue(264105);
    }

    public JSONObject customLocalConfig() {
        return values.objectValue(264106, JSONObject.class);
    }

    public String opensdkVer() {
        return values.objectValue(264107, String.class);
    }

    public boolean isWxInstalled() {
        return values.booleanValue(264108);
    }

    public boolean isSupportH265() {
        return values.booleanValue(264109);
    }

    public boolean isSupportSplashZoomout() {
        return values.booleanValue(264110);
    }

    public String wxAppId() {
        return values.objectValue(264111, String.class);
    }

}
