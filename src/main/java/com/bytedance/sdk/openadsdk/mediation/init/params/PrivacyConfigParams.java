/*
 * Packs an IMediationPrivacyConfig into a SparseArray under keys 262114 to 262118, which match
 * PrivacyConfigReader's accessors. Each value is a ValueGetter, so the privacy config is queried
 * when get() is invoked, and a later change to the config shows through. A null config returns
 * null.
 */
package com.bytedance.sdk.openadsdk.mediation.init.params;

import valueset.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.List;

public class PrivacyConfigParams {

    public static final SparseArray<Object> build(final IMediationPrivacyConfig iPrivacyConfig) {

        ValueSetBuilder builder = ValueSetBuilder.create();
        if (iPrivacyConfig == null) return null;

        // Both list entries, 262114 and 262115, are read back with List.class, so the String
        // element type is checked on neither side.
        builder.putObject(262114, new ValueSet.ValueGetter<List<String>>() {
                    @Override
                    public List<String> get() {
                        return iPrivacyConfig.getCustomAppList();
                    }
                });
        builder.putObject(262115, new ValueSet.ValueGetter<List<String>>() {
                    @Override
                    public List<String> get() {
                        return iPrivacyConfig.getCustomDevImeis();
                    }

                });
        // Keys 262116 to 262118 are read by PrivacyConfigReader with booleanValue.
        builder.putObject(262116, new ValueSet.ValueGetter<Boolean>() {
                    @Override
                    public Boolean get() {
                        return iPrivacyConfig.isCanUseOaid();
                    }
                });
        builder.putObject(262117, new ValueSet.ValueGetter<Boolean>() {
                    @Override
                    public Boolean get() {
                        return iPrivacyConfig.isLimitPersonalAds();
                    }
                });
        builder.putObject(262118, new ValueSet.ValueGetter<Boolean>() {
                    @Override
                    public Boolean get() {
                        return iPrivacyConfig.isProgrammaticRecommend();
                    }
                });

        return builder.build().sparseArray();
    }
}
