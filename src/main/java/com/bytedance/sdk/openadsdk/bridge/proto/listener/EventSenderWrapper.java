/*
 * Passes the given bridge straight to AdEventSender and adds no behaviour, so all sending is done
 * by the superclass.
 */
package com.bytedance.sdk.openadsdk.bridge.proto.listener;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.bridge.sender.AdEventSender;

/** The event sender that a host ad object is given: sends its ad events to the other side's bridge. */
public class EventSenderWrapper extends AdEventSender {
    public EventSenderWrapper(Bridge bridge) {
        super(bridge);
    }
}
