/*
 * Checks four bridge-backed mediation ad objects, each built over a HostBridge that plays the
 * custom adapter. Each test preloads answers for the ids an object reads, then compares the
 * object's getters with those answers. Events go in through the object's own call method with
 * 600xx ids and come out as listener callbacks. What the object sends out is read back from the
 * HostBridge's recorded ids and argument sets. The shared heard list keeps callbacks in firing
 * order, so a later assertion in the same test also lists earlier entries.
 */
package com.bytedance.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.HostBridge;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.ad.AdInfo;
import com.bytedance.msdk.api.ad.listener.reward.RewardAdListener;
import com.bytedance.msdk.api.callback.ad.bridge.BridgeAdListener;
import com.bytedance.msdk.api.custom.adapter.base.CustomAdapterEvents;
import com.bytedance.msdk.api.listener.ad.interaction.AdInteractionListener;
import com.bytedance.msdk.api.model.AdSlotConfig;
import com.bytedance.msdk.api.net.NetInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.slot.AdSlot;
import com.bytedance.msdk.common.listener.MediationAdListener;
import com.bytedance.msdk.core.ad.bridge.AdBridgeAdapter;
import com.bytedance.msdk.core.ad.bridge.MediationBridgeAdapter;
import com.bytedance.msdk.core.ad.load.adapter.AdConfigHolder;
import com.bytedance.msdk.core.adapter.custom.mediation.AdapterConfig;
import com.bytedance.msdk.core.bridge.AdBridgeWrapper;
import com.bytedance.msdk.core.bridge.AdErrorInfo;
import com.bytedance.msdk.core.bridge.MediationAdBridge;
import com.bytedance.msdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valueset.ValueSetBuilder;

/** The bridge-backed mediation ad objects, with a test as the custom adapter on their bridge. */
@RunWith(RobolectricTestRunner.class)
public class MediationAdBridgesTest {
    /**
     * JUnit makes a new instance per test, so this list only spans one test, but within a test it
     * collects from every ad object built there.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void adapterAnswersTheBaseThroughItsBridgeAndForwardsItsEvents() {
        // The answer table holds the values the adapter reads: 12 under 40003 is the ecpm, and the
        // map under 40015 carries the request id.
        HostBridge adn = new HostBridge().answer(40021, 2).answer(40032, "ad-1").answer(40033, "feed")
                .answer(40003, 12).answer(40012, true).answer(40015, Collections.singletonMap("request_id", "req-9"));
        AdConfigHolder config = new AdConfigHolder();
        config.requestInfo = new AdRequestInfo();
        config.requestInfo.bidding = true;
        config.adSlot = new AdSlot("slot-1", "coin", 5);

        // The constructor registers itself with the adapter straight away: the first recorded call
        // is 40009, carrying this very object under key 50009.
        AdBridgeAdapter ad = new AdBridgeAdapter(config, adn);
        assertEquals(40009, (int) adn.ids.get(0));
        assertSame(ad, adn.args.get(40009).objectValue(50009, Object.class));
        // The integer answer 12 comes back as the double 12.0.
        assertEquals(12.0, ad.getEcpm(), 0.0);
        assertTrue(ad.isReady());
        // Only the request_id entry of the map answered for 40015 is returned, here req-9.
        assertEquals("req-9", ad.getAdRequestId());
        // With a null price the report still goes out as call 40013, carrying the adapter's own
        // ecpm 12 as an int under 50007.
        ad.reportBidPrice(null);
        assertEquals(12, adn.args.get(40013).intValue(50007));

        ad.adListener = new AdInteractionListener() {
            @Override public void onAdClicked(android.view.View view) { heard.add("click"); }
            @Override public void onAdShown(android.view.View view) { heard.add("shown"); }
            @Override public void onAdClosed() { heard.add("closed"); }
        };
        // Event ids enter through the object's own call method: 60004 becomes onAdShown and 60006
        // becomes onAdClosed, so onAdClicked never fires and heard ends with exactly two entries.
        ad.call(60004, null, Void.class);
        ad.call(60006, null, Void.class);
        // destroy sends 40011 as the last call to the adapter, which the assertion below reads
        // from the end of ids.
        ad.destroy();
        assertEquals(List.of("shown", "closed"), heard);
        assertEquals(40011, (int) adn.ids.get(adn.ids.size() - 1));
    }

    @Test
    public void rewardWrapperFetchesBidInfoOffThreadAndReportsTheReward() {
        HostBridge adn = new HostBridge().answer(40021, 0).answer(40004, "bid-7");
        com.bytedance.msdk.core.custom.adapter.bridge.AdConfigHolder config = new com.bytedance.msdk.core.custom.adapter.bridge.AdConfigHolder();
        config.requestInfo = new AdRequestInfo();
        config.requestInfo.serverBidding = true;
        config.adSlot = new AdSlot("slot-2", "coin", 5);
        config.async = true;

        // With serverBidding and async set, the wrapper is expected to have asked 40004 for bid
        // info by the time its constructor returns, which the assertion right after construction
        // checks.
        AdBridgeWrapper ad = new AdBridgeWrapper(config, adn);
        assertTrue("the bid info is asked of the adapter", adn.ids.contains(40004));

        List<RewardItem> rewards = new ArrayList<>();
        ad.adListener = new RewardAdListener() {
            @Override public void onBridgeEvent60009() { }
            @Override public void onBridgeEvent60004() { }
            @Override public void onBridgeEvent60005() { }
            @Override public void onBridgeEvent60006() { }
            @Override public void onBridgeEvent60010() { }
            @Override public void onRewardVerify(RewardItem item) { rewards.add(item); }
        };
        // A mutable map is passed as the reward extras and cleared after the call; the reward must
        // still report t-1, so it keeps its own copy of the data rather than the caller's map.
        Map<String, Object> extra = new HashMap<>(Collections.singletonMap("trans", "t-1"));
        // Event 60007 with extras under 50010 is what triggers onRewardVerify.
        ad.call(60007, ValueSetBuilder.create().putObject(50010, extra).build(), Void.class);
        extra.clear();
        RewardItem reward = rewards.get(0);
        assertTrue(reward.isRewardVerify());
        // The reward name and amount are expected to match the AdSlot's coin and 5, since the
        // event carried only the extras map.
        assertEquals("coin", reward.getRewardName());
        assertEquals(5f, reward.getAmount(), 0f);
        assertEquals("t-1", reward.getCustomData().get("trans"));
    }

    @Test
    public void viewAdIsShownInItsContainerAndNetInfoReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        boolean[] attachedWhileShown = {false};
        // Overrides call to note, at the moment 40008 arrives, whether the ViewGroup sent under
        // 50013 already has a parent; the call is then recorded as usual.
        HostBridge adn = new HostBridge() {
            @Override
            public synchronized <T> T call(int id, ValueSet args, Class<T> type) {
                if (id == 40008) {
                    attachedWhileShown[0] = args.objectValue(50013, ViewGroup.class).getParent() != null;
                }
                return super.call(id, args, type);
            }
        };
        com.bytedance.msdk.core.mediation.custom.adapter.AdConfigHolder config = new com.bytedance.msdk.core.mediation.custom.adapter.AdConfigHolder();
        config.adRequestInfo = new AdRequestInfo();
        config.adRequestInfo.adType = 2;
        com.bytedance.msdk.core.mediation.bridge.MediationAdBridge ad = new com.bytedance.msdk.core.mediation.bridge.MediationAdBridge(config, adn);
        List<AdError> errors = new ArrayList<>();
        ad.adListener = new MediationAdListener() {
            @Override public void onAdEvent(int event) { }
            @Override public void onAdShowed() { heard.add("showed"); }
            @Override public void onAdClicked() { }
            @Override public void onAdClosed() { }
            @Override public void onAdCompleted() { }
            @Override public void onAdError(AdError error) { errors.add(error); }
        };
        // showAd is expected to attach the container while 40008 is sent and to detach it
        // afterwards, leaving its alpha at 1.
        ad.showAd(container);
        // 60014 is the event id that reaches onAdShowed.
        ad.call(60014, null, Void.class);
        // The error code and message given to notifyError reach onAdError unchanged as
        // AdError.code and message.
        ad.notifyError(new AdErrorInfo(3, "timeout"));
        assertTrue(attachedWhileShown[0]);
        assertNull(container.getParent());
        assertEquals(1f, container.getAlpha(), 0f);
        assertEquals(List.of("showed"), heard);
        assertEquals(3, errors.get(0).code);
        assertEquals("timeout", errors.get(0).message);

        // For the splash object the price 8.0 is read from 40003, and with 40010 answered true the
        // ready status is expected to be AD_IS_READY.
        HostBridge splash = new HostBridge().answer(40010, true).answer(40003, 8);
        com.bytedance.msdk.core.mediation.custom.loader.AdConfigHolder splashConfig = new com.bytedance.msdk.core.mediation.custom.loader.AdConfigHolder();
        splashConfig.requestInfo = new AdRequestInfo();
        splashConfig.requestInfo.bidding = true;
        splashConfig.adInfo = new AdInfo("unit-1", 0.5f);
        MediationAdBridge splashAd = new MediationAdBridge(splashConfig, splash);
        List<NetInfo> infos = new ArrayList<>();
        splashAd.ad = new BridgeAdListener() {
            @Override public void onSkip() { heard.add("skip"); }
            @Override public void onCountdownFinish() { }
            @Override public void onVolumeOn() { }
            @Override public void onVolumeOff() { }
            @Override public void onNetInfo(NetInfo info) { infos.add(info); }
        };
        // 60002 becomes onSkip, so heard now holds showed from the first object, then skip.
        splashAd.call(60002, null, Void.class);
        // 60007 with a map under 50010 becomes onNetInfo; the NetInfo carries that map as its
        // extra and the ad unit id unit-1 from the config's AdInfo.
        splashAd.call(60007, ValueSetBuilder.create().putObject(50010, Collections.singletonMap("code", 200)).build(), Void.class);
        // The activity given to showAd goes to the adapter as call 40008 under key 50008.
        splashAd.showAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
        assertEquals(8.0, splashAd.getPrice(), 0.0);
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, splashAd.getAdIsReadyStatus());
        assertEquals(List.of("showed", "skip"), heard);
        assertEquals("unit-1", infos.get(0).getAdUnitId());
        assertEquals(200, infos.get(0).getExtra().get("code"));
        assertSame(activity, splash.args.get(40008).objectValue(50008, Activity.class));
    }

    @Test
    public void customAdapterAndCustomAdAnswerThroughTheirBridges() {
        // The request id is answered as the integer 77 but read back as the string 77.
        HostBridge adn = new HostBridge().answer(40010, true).answer(40015, Collections.singletonMap("request_id", 77));
        com.bytedance.msdk.core.ad.adapter.bridge.AdConfigHolder config = new com.bytedance.msdk.core.ad.adapter.bridge.AdConfigHolder();
        config.adSlot = new AdSlotConfig("slot-3");
        MediationBridgeAdapter adapterAd = new MediationBridgeAdapter(config, adn);
        adapterAd.adapter = new CustomAdapterEvents() {
            @Override public void passContext(Context context) { heard.add("context"); }
            @Override public void reportShowEvent() { heard.add("show event"); }
            @Override public void reportAvid(String avid) { heard.add("avid"); }
        };
        // 60006 becomes reportShowEvent on the custom adapter events.
        adapterAd.call(60006, null, Void.class);
        assertEquals("77", adapterAd.getRequestId());
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, adapterAd.getAdReadyStatus());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 40003 answers the cpm 30 that both getCpm and the price report below use.
        HostBridge custom = new HostBridge().answer(40003, 30).answer(40021, 2);
        AdapterConfig customConfig = new AdapterConfig();
        customConfig.adInfo = new com.bytedance.msdk.core.info.AdInfo();
        customConfig.adInfo.bidding = true;
        com.bytedance.msdk.core.custom.bridge.MediationAdBridge customAd =
                new com.bytedance.msdk.core.custom.bridge.MediationAdBridge(customConfig, custom);
        customAd.adListener = new com.bytedance.msdk.api.ad.custom.listener.AdInteractionListener() {
            @Override public void onRewardVerify() { heard.add("reward"); }
            @Override public void onAdShow() { }
            @Override public void onAdClick() { }
            @Override public void onVideoComplete() { heard.add("complete"); }
            @Override public void onAdClose() { }
        };
        // 60012 reaches onVideoComplete and 60011 reaches onRewardVerify, which sets the order
        // complete then reward in heard.
        customAd.call(60012, null, Void.class);
        customAd.call(60011, null, Void.class);
        customAd.show(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
        // As with the first adapter, a null price still reports the cpm 30 as call 40013 under
        // 50007.
        customAd.reportPrice(null);

        // show event comes first because the adapter object above ran before the custom ad.
        assertEquals(List.of("show event", "complete", "reward"), heard);
        assertEquals(30.0, customAd.getCpm(), 0.0);
        assertSame(activity, custom.args.get(40008).objectValue(50008, Activity.class));
        assertEquals(30, custom.args.get(40013).intValue(50007));
    }
}
