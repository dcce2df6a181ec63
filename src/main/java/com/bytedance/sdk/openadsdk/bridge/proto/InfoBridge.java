/*
 * Publishes app and device information (app id, name, version, device id, request params, network,
 * country, language) as a cached ValueSet whose entries 250001–250008 each call an abstract
 * accessor when their getter runs. It accepts no commands, so data flows only outward through
 * values().
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;

public abstract class InfoBridge implements Bridge {

    private ValueSet cachedValues;

    /**
     * Ignores the code, the arguments and the requested class alike, returning null for every
     * input.
     */
    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        return null;
    }

    /**
     * The set is built on the first call and the same instance is returned from then on.
     */
    public ValueSet values() {
        if (cachedValues != null) {
            return cachedValues;
        }
        cachedValues = buildValues();
        return cachedValues;
    }

    /**
     * Entry 250006 is put before 250005; each entry is identified by its key, with 250006 holding
     * the String-to-String map from getParams and 250005 the network String.
     */
    private ValueSet buildValues() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.create();
        vsBuilder.putObject(250001, new ValueSet.ValueGetter<String>() {
            @Override
            public String get() {
                return getAppId();
            }
        });
        vsBuilder.putObject(250002, new ValueSet.ValueGetter<String>() {
            @Override
            public String get() {
                return getAppName();
            }
        });
        vsBuilder.putObject(250003, new ValueSet.ValueGetter<String>() {
            @Override
            public String get() {
                return getVersion();
            }
        });
        vsBuilder.putObject(250004, new ValueSet.ValueGetter<String>() {
            @Override
            public String get() {
                return getDeviceId();
            }
        });
        vsBuilder.putObject(250006, new ValueSet.ValueGetter<Map<String, String>>() {
            @Override
            public Map<String, String> get() {
                return getParams();
            }
        });
        vsBuilder.putObject(250005, new ValueSet.ValueGetter<String>() {
            @Override
            public String get() {
                return getNetwork();
            }
        });
        vsBuilder.putObject(250007, new ValueSet.ValueGetter<String>() {
            @Override
            public String get() {
                return getCountry();
            }
        });
        vsBuilder.putObject(250008, new ValueSet.ValueGetter<String>() {
            @Override
            public String get() {
                return getLanguage();
            }
        });
        return vsBuilder.build();
    }

    public abstract String getLanguage();

    public abstract String getCountry();

    public abstract String getNetwork();

    public abstract Map<String, String> getParams();

    public abstract String getDeviceId();

    public abstract String getVersion();

    public abstract String getAppName();

    public abstract String getAppId();
}
