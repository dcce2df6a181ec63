/*
 * Turns video playback events from the bridge into calls on an ExpressVideoAdListener. call tags
 * the payload with its call id and passes it to dispatchEvent, while apply hands over an already
 * tagged SparseArray. dispatchEvent switches on ids 152101 to 152108; only the error and progress
 * events read arguments, from slots 0 and 1. VideoAdSender sends each of these ids except 152108.
 */
package com.bytedance.sdk.openadsdk.bridge.expressad.callback;

import bridgecall.BridgeCallHelper;

import valueset.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

public class VideoAdBridge implements Bridge, Function {

    /**
     * Null makes call and dispatchEvent return null without dispatching anything.
     */
    private final TTNativeExpressAd.ExpressVideoAdListener listener;
    /**
     * Always the empty value set; values returns it.
     */
    private final ValueSet valueSet;

    public VideoAdBridge(TTNativeExpressAd.ExpressVideoAdListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUE_SET;
    }

    @Override
    public Object apply(Object o) {
        // Throws ClassCastException unless given a SparseArray already carrying the call id.
        return dispatchEvent((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(int i, ValueSet callValue, Class<T> valueType) {
        if (listener == null) {
            return null;
        }

        SparseArray<Object> data;
        // A null payload becomes an empty array, which suits the argument-free events such as load
        // or pause.
        if (callValue != null) {
            data = callValue.sparseArray();
        } else {
            data = new SparseArray<>();
        }
        // stores the call id under the reserved key that dispatchEvent reads
        BridgeCallHelper.putCallInfo(i, data, -99999987, -99999985, valueType);
        Object result = dispatchEvent(data);
        // dispatchEvent always returns null, so call does too.
        if (result != null) {
            return (T) result;
        }
        return null;
    }

    public Object dispatchEvent(SparseArray<Object> value) {
        if (listener == null) {
            return null;
        }
        ValueSetBuilder result = ValueSetBuilder.from(value);
        ValueSet data = result.build();
        int type = data.intValue(-99999987);
        switch (type) {
            case 152101: {
                listener.onVideoLoad();
                break;
            }
            case 152102: {
                // Both codes are read as ints, the type VideoAdSender.videoError stores them with.
                int videoErrorCode = data.intValue(0);
                int videoExtraCode = data.intValue(1);
                listener.onVideoError(videoErrorCode, videoExtraCode);
                break;
            }
            case 152103: {
                listener.onVideoAdStartPlay();
                break;
            }
            case 152104: {
                listener.onVideoAdPaused();
                break;
            }
            case 152105: {
                listener.onVideoAdContinuePlay();
                break;
            }
            case 152106: {
                // Example: videoProgress(5000, 30000) stores two longs and calls with 152106,
                // ending in onProgressUpdate(5000, 30000).
                long currentProgress = data.longValue(0);
                long totalDuration = data.longValue(1);
                listener.onProgressUpdate(currentProgress, totalDuration);
                break;
            }
            case 152107: {
                listener.onVideoAdComplete();
                break;
            }
            case 152108: {
                listener.onClickRetry();
                break;
            }
            // Unknown ids are dropped silently.
            default: {
                break;
            }
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return this.valueSet;
    }
}
