/*
 * The same read-on-demand wrapper for load results: each getter reads its key from the held set
 * when called, and a null set becomes the shared empty set.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.proxy;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;

import valueset.ValueSetBuilder;

/**
 * One ad network's load result as the other side hands it across: values under 273001 (mediation
 * rit), 273002 (adn name), 273003 (ad type), 273004 (error code) and 273005 (error message).
 */
public class MediationAdLoadInfoImpl implements MediationAdLoadInfo {
    private final ValueSet values;

    public MediationAdLoadInfoImpl(ValueSet values) {
        this.values = values != null ? values : ValueSetBuilder.EMPTY_VALUE_SET;
    }

    @Override
    public String getMediationRit() {
        return values.stringValue(273001);
    }

    @Override
    public String getAdnName() {
        return values.stringValue(273002);
    }

    @Override
    public String getAdType() {
        return values.stringValue(273003);
    }

    @Override
    public int getErrCode() {
        // The error code is the only int here; the other keys are read as strings.
        return values.intValue(273004);
    }

    @Override
    public String getErrMsg() {
        return values.stringValue(273005);
    }
}
