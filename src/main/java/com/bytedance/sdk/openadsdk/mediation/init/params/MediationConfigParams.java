/*
 * Packs an IMediationConfig into a SparseArray under keys 264101 to 264111, and
 * MediationConfigReader reads it back by the same numbers. Most entries are ValueGetter callbacks,
 * so each config method runs when its get() is invoked, not while the array is being built. Only
 * the user segment at 264103 is computed eagerly. A null config yields null, not an empty array.
 */
package com.bytedance.sdk.openadsdk.mediation.init.params;

import valueset.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

import java.util.Map;

import org.json.JSONObject;

public class MediationConfigParams {

    public static final SparseArray<Object> build(final IMediationConfig iConfig) {

        // The builder is created before the null check, so a null config still allocates one that
        // is then discarded.
        ValueSetBuilder builder = ValueSetBuilder.create();
        if (iConfig == null) return null;

        // Keys must match MediationConfigReader one for one. For example, 264101 is read by
        // getPublisherDid as a String, so renumbering it here without changing the reader breaks
        // that lookup.
        builder.putObject(264101, new ValueSet.ValueGetter<String>() {
                    @Override
                    public String get() {
                        return iConfig.getPublisherDid();
                    }

                });
        builder.putObject(264102, new ValueSet.ValueGetter<Boolean>() {
                    @Override
                    public Boolean get() {
                        return iConfig.isOpenAdnTest();
                    }
                });
        // This entry is evaluated immediately. getMediationConfigUserInfoForSegment is called
        // twice, and a null segment stores null under 264103 rather than an empty array.
        builder.putObject(264103, iConfig.getMediationConfigUserInfoForSegment() != null ? UserInfoSegmentParams.build(iConfig.getMediationConfigUserInfoForSegment()) : null);
        // The map comes from iConfig at the moment get() runs, and MediationConfigReader returns
        // it typed as Map<String, Object>.
        builder.putObject(264104, new ValueSet.ValueGetter<Map>() {
                    @Override
                    public Map get() {
                        return iConfig.getLocalExtra();
                    }

                });
        builder.putObject(264105, new ValueSet.ValueGetter<Boolean>() {
                    @Override
                    public Boolean get() {
                        return iConfig.getHttps();
                    }
                });
        builder.putObject(264106, new ValueSet.ValueGetter<JSONObject>() {
                    @Override
                    public JSONObject get() {
                        return iConfig.getCustomLocalConfig();
                    }
                });
        builder.putObject(264107, new ValueSet.ValueGetter<String>() {
                    @Override
                    public String get() {
                        return iConfig.getOpensdkVer();
                    }

                });
        // Keys 264108 to 264110 are flags that MediationConfigReader reads with booleanValue,
        // while 264111 is read back as a String.
        builder.putObject(264108, new ValueSet.ValueGetter<Boolean>() {
                    @Override
                    public Boolean get() {
                        return iConfig.isWxInstalled();
                    }
                });
        builder.putObject(264109, new ValueSet.ValueGetter<Boolean>() {
                    @Override
                    public Boolean get() {
                        return iConfig.isSupportH265();
                    }
                });
        builder.putObject(264110, new ValueSet.ValueGetter<Boolean>() {
                    @Override
                    public Boolean get() {
                        return iConfig.isSupportSplashZoomout();
                    }
                });
        builder.putObject(264111, new ValueSet.ValueGetter<String>() {
                    @Override
                    public String get() {
                        return iConfig.wxAppId();
                    }

                });

        return builder.build().sparseArray();
    }
}
