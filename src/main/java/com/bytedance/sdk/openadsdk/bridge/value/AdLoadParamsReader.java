/*
 * Holds the parameters of an ad load request in a ValueSet keyed by fixed integers, mostly 260_001
 * to 260_026, and reads them back through typed getters. The nested AdLoadParamsBuilder is the
 * write side: each setter stores one value under the same key its matching getter reads. build
 * wraps the finished set in a new reader. A builder can start empty or from an existing reader's
 * values, so a caller can adjust an existing request.
 */
package com.bytedance.sdk.openadsdk.bridge.value;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdLoadType;

public class AdLoadParamsReader {
    public final ValueSet values;

    public AdLoadParamsReader(ValueSet values) {
        // A null set is replaced with EMPTY_VALUE_SET, so the getters never dereference null.
        this.values = values != null ? values : ValueSetBuilder.EMPTY_VALUE_SET;
    }

    public boolean isMuted() {
        return values.booleanValue(260_005);
    }

    public boolean isCached() {
        return values.booleanValue(260_026);
    }

    public String getUserId() {
        return values.objectValue(260_013, String.class);
    }

    public String getRewardName() {
        return values.objectValue(260_021, String.class);
    }

    public String getCodeId() {
        return values.objectValue(260_001, String.class);
    }

    public int getTimeout() {
        // Timeout is the one key outside the 260_0xx run, 2_600_012. setTimeout writes the same
        // key, so the two must change together.
        return values.intValue(2_600_012);
    }

    public String getExtraData() {
        return values.objectValue(260_022, String.class);
    }

    public boolean isSupportDeepLink() {
        return values.booleanValue(260_011);
    }

    public int getOrientation() {
        return values.intValue(260_025);
    }

    public boolean isExpressMode() {
        return values.booleanValue(260_010);
    }

    public int getAdCount() {
        return values.intValue(260_015);
    }

    public String getAppName() {
        return values.objectValue(260_004, String.class);
    }

    public float getWidth() {
        // Width and height are floats, read with floatValue, and pair with setWidth and setHeight,
        // which use putFloat.
        return values.floatValue(260_008);
    }

    public int getAdType() {
        return values.intValue(260_006);
    }

    public String getUserData() {
        return values.objectValue(260_019, String.class);
    }

    public float getHeight() {
        return values.floatValue(260_009);
    }

    public String getMediaExtra() {
        return values.objectValue(260_014, String.class);
    }

    public int[] getAcceptedSizes() {
        // The accepted sizes come back as the int array object stored under 260_017, read with
        // objectValue by class.
        return values.objectValue(260_017, int[].class);
    }

    public String getAppId() {
        return values.objectValue(260_003, String.class);
    }

    public int getSizeType() {
        return values.intValue(260_020);
    }

    public int getFetchSize() {
        return values.intValue(260_018);
    }

    public String getLoadTag() {
        return values.objectValue(260_024, String.class);
    }

    public int getOrientationType() {
        return values.intValue(260_007);
    }

    public int getVideoMode() {
        return values.intValue(260_016);
    }

    public String getAppCode() {
        return values.objectValue(260_002, String.class);
    }

    public TTAdLoadType getLoadType() {
        // The load type is stored as a TTAdLoadType object through putObject, so it is read back
        // by class, not as an int.
        return values.objectValue(260_023, TTAdLoadType.class);
    }

    /**
     * Collects parameters in a ValueSetBuilder and turns them into an AdLoadParamsReader. Each
     * setter returns this, so calls can be chained, for example new
     * AdLoadParamsBuilder().setCodeId(id).setAdCount(1).build().
     */
    public static class AdLoadParamsBuilder {
        private final ValueSetBuilder builder;

        public AdLoadParamsBuilder() {
            // A fresh builder starts with no keys, so on the built reader a getter reads an unset
            // key unless its setter was called.
            this.builder = ValueSetBuilder.create();
        }

        public AdLoadParamsBuilder(AdLoadParamsReader reader) {
            // Starts from the entries of reader.values, so setters are layered over an existing
            // request. reader must not be null, because its values field is read directly.
            this.builder = ValueSetBuilder.from(reader.values);
        }

        public AdLoadParamsBuilder setUserId(String id) {
            this.builder.putString(260_013, id);
            return this;
        }

        public AdLoadParamsBuilder setVideoMode(int mode) {
            this.builder.putInt(260_016, mode);
            return this;
        }

        public AdLoadParamsBuilder setCodeId(String id) {
            this.builder.putString(260_001, id);
            return this;
        }

        public AdLoadParamsBuilder setLoadTag(String tag) {
            this.builder.putString(260_024, tag);
            return this;
        }

        public AdLoadParamsBuilder setAppName(String name) {
            this.builder.putString(260_004, name);
            return this;
        }

        public AdLoadParamsBuilder setMediaExtra(String extra) {
            this.builder.putString(260_014, extra);
            return this;
        }

        public AdLoadParamsBuilder setExtraData(String data) {
            this.builder.putString(260_022, data);
            return this;
        }

        public AdLoadParamsBuilder setAppId(String id) {
            this.builder.putString(260_003, id);
            return this;
        }

        public AdLoadParamsBuilder setUserData(String data) {
            this.builder.putString(260_019, data);
            return this;
        }

        public AdLoadParamsBuilder setAppCode(String code) {
            this.builder.putString(260_002, code);
            return this;
        }

        public AdLoadParamsBuilder setAdCount(int count) {
            this.builder.putInt(260_015, count);
            return this;
        }

        public AdLoadParamsBuilder setCached(boolean cached) {
            // Booleans go through putBoolean and are read back with booleanValue under the same
            // key, here 260_026 for isCached.
            this.builder.putBoolean(260_026, cached);
            return this;
        }

        public AdLoadParamsBuilder setOrientation(int orientation) {
            this.builder.putInt(260_025, orientation);
            return this;
        }

        public AdLoadParamsBuilder setFetchSize(int size) {
            this.builder.putInt(260_018, size);
            return this;
        }

        public AdLoadParamsBuilder setRewardName(String name) {
            this.builder.putString(260_021, name);
            return this;
        }

        public AdLoadParamsBuilder setSupportDeepLink(boolean supportDeepLink) {
            this.builder.putBoolean(260_011, supportDeepLink);
            return this;
        }

        public AdLoadParamsBuilder setSizeType(int type) {
            this.builder.putInt(260_020, type);
            return this;
        }

        public AdLoadParamsBuilder setOrientationType(int type) {
            this.builder.putInt(260_007, type);
            return this;
        }

        public AdLoadParamsBuilder setAdType(int type) {
            this.builder.putInt(260_006, type);
            return this;
        }

        public AdLoadParamsBuilder setExpressMode(boolean express) {
            this.builder.putBoolean(260_010, express);
            return this;
        }

        public AdLoadParamsBuilder setTimeout(int timeout) {
            // For example, setTimeout(3000) stores 3000 under 2_600_012, which getTimeout on the
            // built reader then reads.
            this.builder.putInt(2_600_012, timeout);
            return this;
        }

        public AdLoadParamsBuilder setHeight(float height) {
            this.builder.putFloat(260_009, height);
            return this;
        }

        public AdLoadParamsBuilder setWidth(float width) {
            this.builder.putFloat(260_008, width);
            return this;
        }

        public AdLoadParamsBuilder setMuted(boolean muted) {
            this.builder.putBoolean(260_005, muted);
            return this;
        }

        public AdLoadParamsBuilder setAcceptedSizes(int[] sizes) {
            // Arrays and the load type go through putObject, matching the objectValue reads in
            // getAcceptedSizes and getLoadType.
            this.builder.putObject(260_017, sizes);
            return this;
        }

        public AdLoadParamsBuilder setLoadType(TTAdLoadType type) {
            this.builder.putObject(260_023, type);
            return this;
        }

        public AdLoadParamsReader build() {
            // Each call wraps builder.build() in a new reader, whose constructor also replaces a
            // null set with the empty set.
            return new AdLoadParamsReader(builder.build());
        }
    }
}
