/*
 * Sends view-related notifications through a bridge. One call carries a View, a string and an int,
 * and two argument-free calls signal resume and pause.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.client;

import valueset.ValueSetBuilder;

import android.view.View;

import com.bytedance.sdk.openadsdk.widget.proxy.bridge.client.BaseViewBridge;

public class ViewActionBridge extends BaseViewBridge {
    private final com.bykv.vk.openvk.api.proto.Bridge bridge;

    public ViewActionBridge(com.bykv.vk.openvk.api.proto.Bridge bridge) {
        // The superclass gets the argument as passed, possibly null, because super() must run
        // before the fallback below can replace it.
        super(bridge);
        // Fall back to the shared default bridge when none is given
        if (bridge == null) {
            bridge = ValueSetBuilder.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public void notifyView(View view, String str, int i) {
        // Slots 0, 1 and 2 hold the view, the string and the int.
        ValueSetBuilder builder = ValueSetBuilder.create(3);
        builder.putObject(0, view);
        builder.putString(1, str);
        builder.putInt(2, i);
        this.bridge.call(142102, builder.build(), Void.class);
    }

    public void notifyResumed() {
        this.bridge.call(142104, ValueSetBuilder.create(0).build(), Void.class);
    }

    public void notifyPaused() {
        this.bridge.call(142103, ValueSetBuilder.create(0).build(), Void.class);
    }
}
