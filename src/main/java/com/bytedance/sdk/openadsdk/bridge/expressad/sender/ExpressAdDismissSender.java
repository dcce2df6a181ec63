/*
 * Adds a dismiss event, id 151105 with an empty payload, to the interaction events inherited from
 * ExpressAdInteractionSender.
 */
package com.bytedance.sdk.openadsdk.bridge.expressad.sender;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;

public class ExpressAdDismissSender extends ExpressAdInteractionSender {

    private final Bridge bridge;

    public ExpressAdDismissSender(Bridge bridge) {
        super(bridge);
        // The parent's field is private, so a separate reference with the same null fallback is
        // kept.
        this.bridge = bridge == null ? ValueSetBuilder.DEFAULT_BRIDGE : bridge;
    }

    public void dismiss() {
        ValueSetBuilder valueSet = ValueSetBuilder.create(0);
        bridge.call(151105, valueSet.build(), Void.class);
    }
}
