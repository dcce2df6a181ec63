/*
 * Exposes a list of ItemBridge entries under key 243001 of a cached ValueSet, fetched through the
 * abstract getItems each time the entry's getter runs. call accepts no commands and always returns
 * null; DialogBridge publishes an instance of this class as its ad template.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.List;

public abstract class ItemListBridge implements Bridge {

    private ValueSet cachedValues;

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        return null;
    }

    public ValueSet values() {
        if (cachedValues != null) {
            return cachedValues;
        }
        cachedValues = buildValues();
        return cachedValues;
    }

    private ValueSet buildValues() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.create();
        vsBuilder.putObject(243001, new ValueSet.ValueGetter<List<ItemBridge>>() {
            @Override
            public List<ItemBridge> get() {
                return getItems();
            }
        });
        return vsBuilder.build();
    }

    public abstract List<ItemBridge> getItems();
}
