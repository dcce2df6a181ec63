/*
 * Wraps a ValueSet and answers each MediationAdEcpmInfo getter by reading one fixed key at the
 * moment it is called; nothing is copied at construction. A null set is replaced by the shared
 * empty set, so the field is never null and no getter needs its own check.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.proxy;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.util.Map;

import valueset.ValueSetBuilder;

/**
 * The price facts of one ad as the other side hands them across, under 272001-272014 in the order
 * of the getters below.
 */
public class MediationAdEcpmInfoImpl implements MediationAdEcpmInfo {
    private final ValueSet values;

    public MediationAdEcpmInfoImpl(ValueSet values) {
        this.values = values != null ? values : ValueSetBuilder.EMPTY_VALUE_SET;
    }

    @Override
    public String getSdkName() {
        return values.stringValue(272001);
    }

    @Override
    public String getCustomSdkName() {
        return values.stringValue(272002);
    }

    @Override
    public String getSlotId() {
        return values.stringValue(272003);
    }

    @Override
    public String getEcpm() {
        // The ecpm is returned as the stored string; nothing here parses it into a number.
        return values.stringValue(272004);
    }

    @Override
    public int getReqBiddingType() {
        // The only int among these keys; every other key is read as a string, except the map.
        return values.intValue(272005);
    }

    @Override
    public String getErrorMsg() {
        return values.stringValue(272006);
    }

    @Override
    public String getRequestId() {
        return values.stringValue(272007);
    }

    @Override
    public String getRitType() {
        return values.stringValue(272008);
    }

    @Override
    public String getAbTestId() {
        return values.stringValue(272009);
    }

    @Override
    public String getScenarioId() {
        return values.stringValue(272010);
    }

    @Override
    public String getSegmentId() {
        return values.stringValue(272011);
    }

    @Override
    public String getChannel() {
        return values.stringValue(272012);
    }

    @Override
    public String getSubChannel() {
        return values.stringValue(272013);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, String> getCustomData() {
        // The raw Map is cast to Map<String, String> without checking its entries, so a non-string
        // entry fails only where it is read.
        return values.objectValue(272014, Map.class);
    }
}
