/*
 * Dispatches numeric action codes received through Bridge.call to abstract volume and callback
 * setters that a subclass implements, and exposes a ValueSet with no entries that is built on
 * first use and then cached. Subclasses such as DialogBridge and ViewBridge handle their own codes
 * first and pass the rest here, so codes 210101–210104 reach them through this switch.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.bridge.sender.AdEventSender;

public abstract class ActionBridge implements Bridge {

    private ValueSet cachedValues;

    /**
     * Arguments are read by position from the ValueSet: code 210102 takes a Double at 0 and two
     * Strings at 1 and 2, and 210104 wraps the Bridge at 0 in an AdEventSender before handing it
     * on. Every path returns null, including unknown codes.
     */
    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        switch (i) {
            case 210101:
                Double d1 = valueSet.doubleValue(0);
                setVolumeWithSource(d1);
                break;
            case 210102:
                Double d2 = valueSet.doubleValue(0);
                String s1 = valueSet.objectValue(1, String.class);
                String s2 = valueSet.objectValue(2, String.class);
                setVolumeWithSource(d2, s1, s2);
                break;
            case 210103:
                Double d3 = valueSet.doubleValue(0);
                setVolumeLevel(d3);
                break;
            case 210104:
                AdEventSender adEventSender = new AdEventSender(valueSet.objectValue(0, Bridge.class));
                setCallback(adEventSender);
                break;
        }
        return null;
    }

    /**
     * Builds the set once on the first call and returns that same instance afterwards; subclasses
     * that call super.values() start their own sets from this empty one.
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

    public abstract void setVolumeWithSource(Double d);

    public abstract void setVolumeWithSource(Double d, String s1, String s2);

    public abstract void setVolumeLevel(Double d);

    public abstract void setCallback(AdEventSender sender);
}
