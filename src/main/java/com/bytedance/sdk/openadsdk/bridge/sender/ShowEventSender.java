/*
 * Reports view and info objects through a Bridge under four action ids, 114102 to 114105. Three
 * methods send one object in slot 0, and reportCombined sends a ViewBridge and a SimpleInfoBridge
 * together. No status call exists here, and every result is discarded.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.proto.SimpleInfoBridge;
import com.bytedance.sdk.openadsdk.bridge.proto.ViewBridge;

public class ShowEventSender {
    private final Bridge bridge;

    public ShowEventSender(Bridge bridge) {
        this.bridge = bridge != null ? bridge : ValueSetBuilder.DEFAULT_BRIDGE;
    }

    public void reportPrimary(ViewBridge view) {
        ValueSetBuilder args = ValueSetBuilder.create(1);
        args.putObject(0, view);
        // reportPrimary uses 114102, reportAuxiliary uses 114103 and reportSecondary uses 114104,
        // so the ids do not match the order of the methods.
        bridge.call(114102, args.build(), Void.class);
    }

    public void reportSecondary(ViewBridge view) {
        ValueSetBuilder args = ValueSetBuilder.create(1);
        args.putObject(0, view);
        bridge.call(114104, args.build(), Void.class);
    }

    public void reportAuxiliary(SimpleInfoBridge info) {
        ValueSetBuilder args = ValueSetBuilder.create(1);
        args.putObject(0, info);
        bridge.call(114103, args.build(), Void.class);
    }

    public void reportCombined(ViewBridge view, SimpleInfoBridge info) {
        ValueSetBuilder args = ValueSetBuilder.create(2);
        // The slot order is fixed: the view in slot 0 and the info in slot 1, matching the order
        // of the parameters.
        args.putObject(0, view);
        args.putObject(1, info);
        bridge.call(114105, args.build(), Void.class);
    }
}
