/*
 * Gives a typed view over the privacy keys 262114 to 262118 written by PrivacyConfigParams, and a
 * null set is replaced by EMPTY_VALUE_SET.
 */
package com.bytedance.sdk.openadsdk.mediation.init.reader;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.List;

public class PrivacyConfigReader {

    public final ValueSet values;

    public PrivacyConfigReader(ValueSet valueSet) {
        values = valueSet == null ? ValueSetBuilder.EMPTY_VALUE_SET : valueSet;
    }

    public List<String> getCustomAppList() {
        // The raw List lookup is returned as List<String> without its element types being checked.
        return values.objectValue(262114, List.class);
    }

    public List<String> getCustomDevImeis() {
        return values.objectValue(262115, List.class);
    }

    public boolean isCanUseOaid() {
        return values.booleanValue(262116);
    }

    public boolean isLimitPersonalAds() {
        return values.booleanValue(262117);
    }

    public boolean isProgrammaticRecommend() {
        return values.booleanValue(262118);
    }
}
