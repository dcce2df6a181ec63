/*
 * Round-trips the mediation init and privacy configs through their params builders and readers. It
 * then drives the host/client ad bridges and the manager proxies by call id against a recording
 * HostBridge. Answers in the HostBridge table are what the host returns, and the recorded ids,
 * arguments and return types show what each proxy sent.
 */
package com.bytedance.sdk.openadsdk.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.HostBridge;
import com.bytedance.sdk.openadsdk.mediation.ad.client.AppInfoBridge;
import com.bytedance.sdk.openadsdk.mediation.ad.client.ReportBridge;
import com.bytedance.sdk.openadsdk.mediation.ad.host.FeedbackHostBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.BridgeCaller;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.params.MediationConfigParams;
import com.bytedance.sdk.openadsdk.mediation.init.params.PrivacyConfigParams;
import com.bytedance.sdk.openadsdk.mediation.init.reader.MediationConfigReader;
import com.bytedance.sdk.openadsdk.mediation.init.reader.PrivacyConfigReader;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.proxy.NativeManagerProxy;
import com.bytedance.sdk.openadsdk.mediation.manager.proxy.RewardManagerProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import valueset.ValueSetBuilder;

/** The mediation init config, the host/client ad bridges and the manager proxies, driven by id. */
@RunWith(RobolectricTestRunner.class)
public class MediationBridgeTest {

    @Test
    public void initConfigIsPackedAndReadBack() {
        MediationConfigUserInfoForSegment segment = new MediationConfigUserInfoForSegment();
        segment.setCustomInfos(Collections.singletonMap("city", "Hefei"));
        // The publisher did lives in a one-element array so the getter's result can be changed
        // after packing.
        String[] did = {"did-1"};
        IMediationConfig config = new IMediationConfig() {
            @Override public String getPublisherDid() { return did[0]; }
            @Override public boolean isOpenAdnTest() { return true; }
            @Override public MediationConfigUserInfoForSegment getMediationConfigUserInfoForSegment() { return segment; }
            @Override public Map<String, Object> getLocalExtra() { return null; }
            @Override public boolean getHttps() { return true; }
            @Override public JSONObject getCustomLocalConfig() { return null; }
            @Override public String getOpensdkVer() { return "6.0"; }
            @Override public boolean isWxInstalled() { return false; }
            @Override public boolean isSupportH265() { return true; }
            @Override public boolean isSupportSplashZoomout() { return false; }
            @Override public String wxAppId() { return "wx1"; }
        };
        SparseArray<Object> packed = MediationConfigParams.build(config);
        // Changed after build: the reader still returns did-2, so the packed entry goes back to
        // the config's getter when read rather than holding did-1.
        did[0] = "did-2";
        MediationConfigReader read = new MediationConfigReader(ValueSetBuilder.from(packed).build());
        assertEquals("did-2", read.getPublisherDid());
        assertTrue(read.isOpenAdnTest() && read.isHttps() && read.isSupportH265());
        assertFalse(read.isWxInstalled());
        assertEquals("wx1", read.wxAppId());
        // The segment's custom infos come back through the reader as a map.
        assertEquals("Hefei", read.getUserInfoSegment().getCustomInfos().get("city"));

        // The privacy config takes the same path: params built into a SparseArray, wrapped into a
        // value set, read back.
        PrivacyConfigReader privacy = new PrivacyConfigReader(ValueSetBuilder.from(PrivacyConfigParams.build(new IMediationPrivacyConfig() {
            @Override public List<String> getCustomAppList() { return List.of("a.b"); }
            @Override public List<String> getCustomDevImeis() { return null; }
            @Override public boolean isCanUseOaid() { return true; }
            @Override public boolean isLimitPersonalAds() { return false; }
            @Override public boolean isProgrammaticRecommend() { return true; }
        })).build());
        assertEquals(List.of("a.b"), privacy.getCustomAppList());
        assertTrue(privacy.isCanUseOaid() && privacy.isProgrammaticRecommend());
        assertFalse(privacy.isLimitPersonalAds());
    }

    @Test
    public void hostAndClientAdBridgesPassCallsAcross() {
        HostBridge client = new HostBridge();
        FeedbackHostBridge feedback = new FeedbackHostBridge() {
            @Override public void onFeedbackShown() { }
            // reportFeedback gets a ReportBridge over the client bridge passed at key 0, so
            // reportEvent turns into client call 268013.
            @Override public void reportFeedback(ReportBridge report) { report.reportEvent(2, "too often"); }
        };
        feedback.call(270033, ValueSetBuilder.create().putObject(0, client).build(), Void.class);
        assertEquals(List.of(268013), client.ids);
        assertEquals(2, client.args.get(268013).intValue(0));
        // The event type goes at key 0 and the message at key 1.
        assertEquals("too often", client.args.get(268013).stringValue(1));

        // AppInfoBridge reads the app name from 267001 and the package name from 267003 of the
        // bridge it wraps.
        AppInfoBridge app = new AppInfoBridge(new HostBridge().answer(267001, "Bus").answer(267003, "neo.bus"));
        assertEquals("Bus", app.getAppName());
        assertEquals("neo.bus", app.getPackageName());
    }

    @Test
    public void managerProxiesAskTheHostThroughItsBridge() {
        // A load info is a value set with the rit under 273001 and the adn name under 273002.
        ValueSet loadInfo = ValueSetBuilder.create().putString(273001, "rit-1").putString(273002, "pangle")
                .putInt(273004, 0).build();
        HostBridge host = new HostBridge().answer(270001, true).answer(270002, List.of(loadInfo))
                .answer(270006, ValueSetBuilder.create().putString(272001, "gdt").putString(272004, "35").build())
                .answer(270005, List.of(ValueSetBuilder.EMPTY_VALUE_SET));
        // Besides the answer table, the host also exposes a values set with 270011 set true.
        host.values = ValueSetBuilder.create().putBoolean(270011, true).build();

        // BridgeCaller.toFunction adapts the HostBridge into the call function the proxies take,
        // so every proxy request shows up in host.ids.
        NativeManagerProxy manager = new NativeManagerProxy(BridgeCaller.toFunction(host));
        assertTrue(manager.isExpress());
        assertFalse(manager.hasDislike());
        assertTrue(manager.isReady());
        // Each value set in the list answered for 270002 becomes one MediationAdLoadInfo.
        MediationAdLoadInfo info = manager.getAdLoadInfo().get(0);
        assertEquals("rit-1", info.getMediationRit());
        assertEquals("pangle", info.getAdnName());
        // The show ecpm comes from the value set answered for 270006, with the ecpm under 272004
        // and the sdk name under 272001, kept as strings.
        assertEquals("35", manager.getShowEcpm().getEcpm());
        assertEquals("gdt", manager.getShowEcpm().getSdkName());
        manager.setUseCustomVideo(true);
        // setUseCustomVideo sends 270009 with the flag at key 0.
        assertTrue(host.args.get(270009).booleanValue(0));

        RewardManagerProxy reward = new RewardManagerProxy(BridgeCaller.toFunction(host));
        // The cache list has one entry per value set answered, even when that set is empty.
        assertEquals(1, reward.getCacheList().size());
        assertEquals(List.class, host.types.get(270005));
        reward.destroy();
        // destroy sends 270007 asking for no result.
        assertEquals(Void.class, host.types.get(270007));
    }
}
