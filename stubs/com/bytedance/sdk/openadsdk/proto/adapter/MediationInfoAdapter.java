package com.bytedance.sdk.openadsdk.proto.adapter;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Stand-in for the GroMore SDK's {@code MediationInfoAdapter}: the values of a mediation info
 * handed across, a {@link ValueSet} or a {@link Bridge}'s values.
 */
public final class MediationInfoAdapter {
    private MediationInfoAdapter() {
    }

    public static ValueSet adapt(Object info) {
        if (info instanceof ValueSet) {
            return (ValueSet) info;
        }
        return info instanceof Bridge ? ((Bridge) info).values() : null;
    }
}
