/*
 * Encodes download progress events as value sets and sends each one over a bridge under its own
 * call id, 221101 through 221106. AppDownloadListenerBridge decodes these back into listener
 * callbacks. Each method builds a fresh set sized to its argument count and fills numbered slots
 * in the order the receiver reads them. It passes Void as the result type, and the result of the
 * call is not used.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class DownloadEventSender {
    private final Bridge bridge;

    public DownloadEventSender(Bridge bridge) {
        // Falling back to DEFAULT_BRIDGE means the send methods never dereference a null bridge.
        this.bridge = bridge != null ? bridge : ValueSetBuilder.DEFAULT_BRIDGE;
    }

    public void sendIdle() {
        // Idle carries no arguments, but an empty built set is still sent rather than null.
        final ValueSet set = ValueSetBuilder.create(0).build();

        this.bridge.call(
                221101,
                set,
                Void.class
        );
    }

    /**
     * Failed, paused and active share one layout: total bytes in slot 0, current bytes in 1, file
     * name in 2 and app name in 3. Changing it here means changing the matching case in
     * AppDownloadListenerBridge.
     */
    public void sendDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        final ValueSetBuilder builder = ValueSetBuilder.create(4);
        builder.putLong(0, totalBytes);
        builder.putLong(1, currBytes);
        builder.putString(2, fileName);
        builder.putString(3, appName);
        final ValueSet set = builder.build();

        this.bridge.call(
                221104,
                set,
                Void.class
        );
    }

    public void sendDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        final ValueSetBuilder builder = ValueSetBuilder.create(4);
        builder.putLong(0, totalBytes);
        builder.putLong(1, currBytes);
        builder.putString(2, fileName);
        builder.putString(3, appName);
        final ValueSet set = builder.build();

        this.bridge.call(
                221103,
                set,
                Void.class
        );
    }

    public void sendDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        final ValueSetBuilder builder = ValueSetBuilder.create(4);
        builder.putLong(0, totalBytes);
        builder.putLong(1, currBytes);
        builder.putString(2, fileName);
        builder.putString(3, appName);
        final ValueSet set = builder.build();

        this.bridge.call(
                221102,
                set,
                Void.class
        );
    }

    /**
     * Finished has no current byte count, so it uses three slots and the strings sit at 1 and 2.
     */
    public void sendDownloadFinished(long totalBytes, String fileName, String appName) {
        final ValueSetBuilder builder = ValueSetBuilder.create(3);
        builder.putLong(0, totalBytes);
        builder.putString(1, fileName);
        builder.putString(2, appName);
        final ValueSet set = builder.build();

        this.bridge.call(
                221105,
                set,
                Void.class
        );
    }

    /**
     * Installed sends only the two strings, at slots 0 and 1.
     */
    public void sendInstalled(String fileName, String appName) {
        final ValueSetBuilder builder = ValueSetBuilder.create(2);
        builder.putString(0, fileName);
        builder.putString(1, appName);
        final ValueSet set = builder.build();

        this.bridge.call(
                221106,
                set,
                Void.class
        );
    }
}
