/*
 * Provides a creative's lifecycle hooks through the Bridge protocol and exposes no values.
 * values() returns an empty set that is built once and cached. call() maps id 222101 to onInit and
 * 222102 to onRelease. The class does not extend ActionBridge, so nothing is delegated, and call()
 * returns null for every id, including the two it handles.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class InteractionBridge implements Bridge {
    private ValueSet cachedValues;

    private ValueSet buildValues() {
        return ValueSetBuilder.create()
                .build();
    }

    @Override
    public <T> T call(int methodId, ValueSet args, Class<T> returnClass) {
        switch (methodId) {
            case 222101:
                onInit();
                break;
            case 222102:
                onRelease();
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        if (cachedValues != null) {
            return cachedValues;
        }
        cachedValues = buildValues();
        return cachedValues;
    }

    public abstract void onInit();

    public abstract void onRelease();
}
