package com.bytedance.sdk.openadsdk.model.wrap.nativead;

import com.bykv.vk.openvk.api.proto.Bridge;

/** Stand-in for the CSJ SDK's {@code ValueConverter}: takes the bridge out of a value handed across. */
public final class ValueConverter {
    private ValueConverter() {
    }

    public static Bridge convert(Object value) {
        return value instanceof Bridge ? (Bridge) value : null;
    }
}
