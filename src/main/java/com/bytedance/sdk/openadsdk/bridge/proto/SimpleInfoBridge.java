/*
 * Publishes a two-field record, a numeric code under key 263001 and a name under 263002, as a
 * Bridge value set. The set is built on first request and cached in cachedValues. call() handles
 * no ids and always returns null, so the object serves only to carry these two values.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class SimpleInfoBridge implements Bridge {
    private ValueSet cachedValues;

    /**
     * getCode()'s int is boxed to Integer by the getter; the name String is returned as is.
     */
    private ValueSet buildValues() {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.putObject(263001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getCode();
            }
        });
        builder.putObject(263002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getName();
            }
        });
        return builder.build();
    }

    @Override
    public <T> T call(int methodId, ValueSet args, Class<T> returnClass) {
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

    public abstract int getCode();

    public abstract String getName();
}
