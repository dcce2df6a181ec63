/*
 * Packs an ad event type and an extra map into a two-slot value set and sends it over a bridge
 * under id 100101. InteractionListenerBridge reads the type from slot 0 and the map from slot 1.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.Map;

public class AdEventSender {
    private final Bridge bridge;

    public AdEventSender(Bridge bridge) {
        // Falling back to DEFAULT_BRIDGE means sendAdEvent never dereferences a null bridge.
        this.bridge = bridge != null ? bridge : ValueSetBuilder.DEFAULT_BRIDGE;
    }

    public void sendAdEvent(int type, Map extra) {
        final ValueSetBuilder set = ValueSetBuilder.create(2);

        set.putInt(
                0,
                type
        );
        set.putObject(
                1,
                extra
        );

        bridge.call(
                100101,
                set.build(),
                Void.class
        );
    }
}
