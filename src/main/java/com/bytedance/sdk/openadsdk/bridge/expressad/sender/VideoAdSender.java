/*
 * Sends video playback events through a Bridge under ids 152101 to 152107. Most of them carry an
 * empty payload; only errors and progress put two values in slots 0 and 1. VideoAdBridge maps
 * these ids back to listener calls.
 */
package com.bytedance.sdk.openadsdk.bridge.expressad.sender;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;

public class VideoAdSender {

    private final Bridge bridge;

    public VideoAdSender(Bridge sender) {
        // A null bridge falls back to ValueSetBuilder.DEFAULT_BRIDGE, so the send methods call it
        // without a null check.
        this.bridge = sender == null ? ValueSetBuilder.DEFAULT_BRIDGE : sender;
    }

    public void videoComplete() {
        ValueSetBuilder valueSet = ValueSetBuilder.create(0);
        bridge.call(152107, valueSet.build(), Void.class);
    }

    public void videoLoad() {
        ValueSetBuilder valueSet = ValueSetBuilder.create(0);
        bridge.call(152101, valueSet.build(), Void.class);
    }

    public void continuePlay() {
        ValueSetBuilder valueSet = ValueSetBuilder.create(0);
        bridge.call(152105, valueSet.build(), Void.class);
    }

    public void pause() {
        ValueSetBuilder valueSet = ValueSetBuilder.create(0);
        bridge.call(152104, valueSet.build(), Void.class);
    }

    public void startPlay() {
        ValueSetBuilder valueSet = ValueSetBuilder.create(0);
        bridge.call(152103, valueSet.build(), Void.class);
    }

    /**
     * Both codes are stored as ints, the type VideoAdBridge reads them back with.
     */
    public void videoError(int errCode, int extraCode) {
        ValueSetBuilder valueSet = ValueSetBuilder.create(2);
        valueSet.putInt(0, errCode);
        valueSet.putInt(1, extraCode);
        bridge.call(152102, valueSet.build(), Void.class);
    }

    /**
     * Example: videoProgress(5000, 30000) stores 5000 in slot 0 and 30000 in slot 1 as longs and
     * calls with 152106.
     */
    public void videoProgress(long progress, long total) {
        ValueSetBuilder valueSet = ValueSetBuilder.create(2);
        valueSet.putLong(0, progress);
        valueSet.putLong(1, total);
        bridge.call(152106, valueSet.build(), Void.class);
    }
}
