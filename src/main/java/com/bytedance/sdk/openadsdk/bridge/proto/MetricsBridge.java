/*
 * Publishes a small record of five fields (code, level, message, ratio and enabled flag) as a
 * Bridge value set under keys 230001 to 230005. The set is built on first request and cached.
 * call() supports no operations and returns null for any id. AdDataBridge hands out instances of
 * this class for ad info, video info and each image in the image list.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class MetricsBridge implements Bridge {
    private ValueSet cachedValues;

    /**
     * Code sits under 230002 and level under 230001, so the key order differs from the
     * registration order. The getters box int, double and boolean results to Integer, Double and
     * Boolean.
     */
    private ValueSet buildValues() {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.putObject(230002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getCode();
            }
        });
        builder.putObject(230001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getLevel();
            }
        });
        builder.putObject(230003, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getMessage();
            }
        });
        builder.putObject(230004, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getRatio();
            }
        });
        builder.putObject(230005, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return isEnabled();
            }
        });
        return builder.build();
    }

    /**
     * No method ids are handled; args and returnClass are ignored.
     */
    @Override
    public <T> T call(int methodId, ValueSet args, Class<T> returnClass) {
        return null;
    }

    /**
     * The first call builds and stores the set; later calls reuse it.
     */
    @Override
    public ValueSet values() {
        if (cachedValues != null) {
            return cachedValues;
        }
        cachedValues = buildValues();
        return cachedValues;
    }

    public abstract int getCode();

    public abstract double getRatio();

    public abstract String getMessage();

    public abstract int getLevel();

    public abstract boolean isEnabled();
}
