/*
 * Adds mute, image and video-callback commands (codes 170101–170103) on top of RewardVideoBridge,
 * then passes every code, handled here or not, to the parent's call so the parent's own codes keep
 * working. Its ValueSet is the parent's values with nothing added, built once and cached.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import android.graphics.Bitmap;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.video.api.proto.wrapper.VideoBridge;

public abstract class MediaBridge extends RewardVideoBridge implements Bridge {

    private ValueSet mediaValues;

    /**
     * Code 170102 reads a Bitmap at position 0 and an int at position 1; 170103 wraps the Bridge
     * at position 0 in a VideoBridge.
     */
    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        switch (i) {
            case 170101:
                boolean flag = valueSet.booleanValue(0);
                setMuted(flag);
                break;
            case 170102:
                Bitmap bitmap = valueSet.objectValue(0, Bitmap.class);
                int background = valueSet.intValue(1);
                setImage(bitmap, background);
                break;
            case 170103:
                VideoBridge callback = new VideoBridge(valueSet.objectValue(0, Bridge.class));
                setCallback(callback);
                break;
        }
        return super.call(i, valueSet, cls);
    }

    public ValueSet values() {
        if (mediaValues != null) {
            return mediaValues;
        }
        mediaValues = buildMediaValues();
        return mediaValues;
    }

    private ValueSet buildMediaValues() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.from(super.values());
        return vsBuilder.build();
    }

    public abstract void setMuted(boolean muted);

    public abstract void setImage(Bitmap bitmap, int background);

    /**
     * Only code 170103 reaches this VideoBridge form.
     */
    public abstract void setCallback(VideoBridge videoBridge);
}
