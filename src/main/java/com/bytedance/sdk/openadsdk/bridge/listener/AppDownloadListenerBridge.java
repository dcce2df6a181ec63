/*
 * Turns calls arriving through the Bridge interface into callbacks on a TTAppDownloadListener.
 * call merges the call id into the argument array, and dispatchEvent reads it back under key
 * -99999987 to choose the listener method and the argument slots. The slot layouts match what
 * DownloadEventSender writes for the same ids. The only state is the wrapped listener.
 */
package com.bytedance.sdk.openadsdk.bridge.listener;

import bridgecall.BridgeCallHelper;

import valueset.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import java.util.function.Function;

/**
 * apply hands a raw SparseArray straight to dispatchEvent and skips the call-id merge, so its
 * input must already hold the id under -99999987 or no case matches.
 */
public class AppDownloadListenerBridge implements Bridge, Function {
    private final TTAppDownloadListener listener;

    public AppDownloadListenerBridge(TTAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object o) {
        return dispatchEvent((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(
            int i,
            ValueSet valueSet,
            Class<T> cls
    ) {
        if (listener == null) return null;

        // A null valueSet still gets a fresh array, so the call id can be stored and dispatched
        // even for argument-less events such as 221101.
        final SparseArray<Object> params = valueSet != null
                ? valueSet.sparseArray()
                : new SparseArray<>();
        // Adds the call id to the arguments so that dispatchEvent can read it
        BridgeCallHelper.putCallInfo(
                i,
                params,
                -99999987,
                -99999985,
                cls
        );

        final Object result = dispatchEvent(params);
        // Every path through dispatchEvent returns null, so call returns null for each id.
        return result != null ? (T) result : null;
    }

    @Override
    public ValueSet values() {
        return ValueSetBuilder.EMPTY_VALUE_SET;
    }

    public Object dispatchEvent(SparseArray<Object> data) {
        if (listener == null) return null;

        final ValueSet set = ValueSetBuilder.from(data).build();

        // Ids with no case here, such as 100101, return without touching the listener.
        switch (set.intValue(-99999987)) {
            case 221101: {
                listener.onIdle();
                break;
            }

            case 221102: {
                final long totalBytes = set.longValue(0);
                final long currBytes = set.longValue(1);
                final String fileName = set.stringValue(2);
                final String appName = set.stringValue(3);
                listener.onDownloadActive(totalBytes, currBytes, fileName, appName);
                break;
            }

            case 221103: {
                final long totalBytes = set.longValue(0);
                final long currBytes = set.longValue(1);
                final String fileName = set.stringValue(2);
                final String appName = set.stringValue(3);
                listener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                break;
            }

            case 221104: {
                final long totalBytes = set.longValue(0);
                final long currBytes = set.longValue(1);
                final String fileName = set.stringValue(2);
                final String appName = set.stringValue(3);
                listener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                break;
            }

            // Finished events carry no current byte count, so the strings move down one slot:
            // fileName is at 1 and appName at 2, not at 2 and 3.
            case 221105: {
                final long totalBytes = set.longValue(0);
                final String fileName = set.stringValue(1);
                final String appName = set.stringValue(2);
                listener.onDownloadFinished(totalBytes, fileName, appName);
                break;
            }

            case 221106: {
                final String fileName = set.stringValue(0);
                final String appName = set.stringValue(1);
                listener.onInstalled(fileName, appName);
                break;
            }
        }

        return null;
    }
}
