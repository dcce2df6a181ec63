/*
 * Turns control codes received through Bridge.call into calls on abstract start, stop, tag and
 * dislike-callback methods, and reports running state back to the caller. Its ValueSet carries no
 * entries and is built once, then cached.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.dislike.api.proto.wrapper.DislikeBridge;

public abstract class ControlBridge implements Bridge {

    private ValueSet cachedValues;

    /**
     * Only code 240105 yields a value, isRunning boxed as a Boolean. Code 240102 first wraps the
     * Bridge at position 0 in a DislikeBridge, and 240103 reads the tag String at position 0.
     * Every other code, known or not, returns null.
     */
    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {

        switch (i) {
            case 240101:
                start();
                break;
            case 240102:
                DislikeBridge dislikeListener = new DislikeBridge(valueSet.objectValue(0, Bridge.class));
                setDislikeCallback(dislikeListener);
                break;
            case 240103:
                String s1 = valueSet.objectValue(0, String.class);
                setTag(s1);
                break;
            case 240104:
                stop();
                break;
            case 240105:
                return (T) (Boolean.class.cast(isRunning()));
        }

        return null;
    }

    /**
     * Creates the empty set on first use and returns that same instance on every later call.
     */
    public ValueSet values() {
        if (cachedValues != null) {
            return cachedValues;
        }
        cachedValues = buildValues();
        return cachedValues;
    }

    private ValueSet buildValues() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.create();
        return vsBuilder.build();
    }

    public abstract void start();

    public abstract void stop();

    public abstract boolean isRunning();

    public abstract void setTag(String tag);

    public abstract void setDislikeCallback(DislikeBridge callback);
}
