/*
 * Answers ad-detail queries arriving as bridge calls. A subclass supplies the values through the
 * abstract getters, and call() maps each incoming call code to one getter and returns its result
 * cast to the requested type. values() hands out an empty value set that is built once and then
 * reused.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.host;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;

public abstract class AdInfoHostBridge implements Bridge
{
    private ValueSet valueSet;

    public abstract String getAdId();

    public abstract String getCreativeId();

    public abstract String getCampaignId();

    public abstract String getLandingUrl();

    public abstract String getAppName();

    public abstract Map<String, Object> getExtraObjects();

    public abstract Map<String, String> getExtraStrings();

    public abstract String getDeepLink();

    public abstract long getTimestamp();

    @Override
    public ValueSet values()
    {
        // The first call builds and caches the set, and later calls return that same instance.
        ValueSet valueSet = this.valueSet;
        if (valueSet != null)
        {
            return valueSet;
        }
        ValueSet built = buildValueSet();
        this.valueSet = built;
        return built;
    }

    private ValueSet buildValueSet()
    {
        return ValueSetBuilder.create().build();
    }

    @Override
    public <T> T call(
            int i,
            ValueSet valueSet,
            Class<T> cls
    )
    {
        // One code is checked before the switch and answers with the deep link. The incoming value
        // set and requested class are never read, and unknown codes yield null.
        if (i != 271047)
        {
            switch (i)
            {
                case 271035:
                    return (T) getAdId();
                case 271036:
                    return (T) getCampaignId();
                case 271037:
                    // The long is boxed to Long before the unchecked cast to T.
                    return (T) Long.class.cast(getTimestamp());
                case 271038:
                    return (T) getLandingUrl();
                case 271039:
                    return (T) getExtraStrings();
                case 271040:
                    return (T) getAppName();
                case 271041:
                    return (T) getCreativeId();
                case 271042:
                    return (T) getExtraObjects();
                default:
                    return null;
            }
        }
        return (T) getDeepLink();
    }
}
