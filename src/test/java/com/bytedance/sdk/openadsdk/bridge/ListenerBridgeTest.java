/*
 * Checks that each listener bridge turns what comes in on one side into the matching listener call
 * on the other. Senders wrap a bridge and a bridge wraps a listener, so a sender method runs
 * straight through to the callback. The native-ad bridges are instead driven through call with a
 * numbered id and a value set whose keys start at 0. Callbacks write strings into heard, and each
 * test compares the whole list, so both order and the passed values are checked.
 */
package com.bytedance.sdk.openadsdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.HostBridge;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.bridge.expressad.callback.AdInteractionBridge;
import com.bytedance.sdk.openadsdk.bridge.expressad.callback.VideoAdBridge;
import com.bytedance.sdk.openadsdk.bridge.expressad.sender.ExpressAdDismissSender;
import com.bytedance.sdk.openadsdk.bridge.expressad.sender.VideoAdSender;
import com.bytedance.sdk.openadsdk.bridge.listener.AppDownloadListenerBridge;
import com.bytedance.sdk.openadsdk.bridge.listener.InteractionListenerBridge;
import com.bytedance.sdk.openadsdk.bridge.sender.AdEventSender;
import com.bytedance.sdk.openadsdk.bridge.sender.DownloadEventSender;
import com.bytedance.sdk.openadsdk.model.wrap.nativead.NativeAdProxy;
import com.bytedance.sdk.openadsdk.wrapper.nativead.listener.bridge.EasyPlayBridge;
import com.bytedance.sdk.openadsdk.wrapper.nativead.listener.bridge.RenderBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valueset.ValueSetBuilder;

/** An event sent on one side of a listener bridge arrives as the listener call on the other. */
@RunWith(RobolectricTestRunner.class)
public class ListenerBridgeTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * One view shared by the tests, so callbacks can check by identity that the same view came
     * through.
     */
    private final View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void expressAdEventsReachTheListenersWithTheirValues() {
        TTNativeExpressAd.AdInteractionListener listener = new TTNativeExpressAd.AdInteractionListener() {
            @Override public void onAdDismiss() { heard.add("dismiss"); }
            @Override public void onAdClicked(View v, int type) { heard.add("click " + (v == view) + " " + type); }
            @Override public void onAdShow(View v, int type) { heard.add("show " + type); }
            @Override public void onRenderFail(View v, String msg, int code) { heard.add("fail " + msg + " " + code); }
            @Override public void onRenderSuccess(View v, float w, float h) { heard.add("rendered " + w + "x" + h); }
        };
        // Sender, bridge and listener are chained, so each sender call below lands on one listener
        // method.
        ExpressAdDismissSender sender = new ExpressAdDismissSender(new AdInteractionBridge(listener));
        // The clicked view arrives as the same object and the type 2 arrives unchanged.
        sender.adClicked(view, 2);
        sender.renderFail(view, "no fill", 20001);
        // Width and height keep their float values, which the listener prints as 320.0 and 50.5.
        sender.renderSuccess(view, 320f, 50.5f);
        // dismiss is sent last and arrives last; onAdShow is never sent, so heard holds exactly
        // four entries.
        sender.dismiss();

        List<String> video = new ArrayList<>();
        VideoAdSender videoSender = new VideoAdSender(new VideoAdBridge(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override public void onVideoLoad() { video.add("load"); }
            @Override public void onVideoError(int error, int extra) { video.add("error " + error + " " + extra); }
            @Override public void onVideoAdStartPlay() { video.add("start"); }
            @Override public void onVideoAdPaused() { video.add("pause"); }
            @Override public void onVideoAdContinuePlay() { video.add("continue"); }
            @Override public void onProgressUpdate(long current, long duration) { video.add("progress " + current + "/" + duration); }
            @Override public void onVideoAdComplete() { video.add("complete"); }
            @Override public void onClickRetry() { video.add("retry"); }
        }));
        // Progress keeps current before duration, and the error keeps its two codes in order;
        // load, start, pause and the others are never sent.
        videoSender.videoProgress(1500L, 30000L);
        videoSender.videoError(3, 7);
        videoSender.videoComplete();

        assertEquals(List.of("click true 2", "fail no fill 20001", "rendered 320.0x50.5", "dismiss"), heard);
        assertEquals(List.of("progress 1500/30000", "error 3 7", "complete"), video);
    }

    @Test
    public void downloadAndAdEventsReachTheirListeners() {
        DownloadEventSender downloads = new DownloadEventSender(new AppDownloadListenerBridge(new TTAppDownloadListener() {
            @Override public void onIdle() { heard.add("idle"); }
            @Override public void onDownloadActive(long total, long current, String file, String app) { heard.add("active " + current + "/" + total + " " + file + " " + app); }
            @Override public void onDownloadPaused(long total, long current, String file, String app) { heard.add("paused " + current); }
            @Override public void onDownloadFailed(long total, long current, String file, String app) { heard.add("failed " + current); }
            @Override public void onDownloadFinished(long total, String file, String app) { heard.add("finished " + total + " " + file); }
            @Override public void onInstalled(String file, String app) { heard.add("installed " + app); }
        }));
        downloads.sendIdle();
        // Total is passed before current here, while the listener prints current/total, so the
        // expected 1024/4096 checks the two are not swapped.
        downloads.sendDownloadActive(4096L, 1024L, "bus.apk", "Bus");
        // sendDownloadFinished passes only total, file and app name, with no current size.
        downloads.sendDownloadFinished(4096L, "bus.apk", "Bus");
        downloads.sendInstalled("bus.apk", "Bus");

        // The ad event's type and extras map reach the two-argument listener lambda; a
        // single-entry map prints as {rit=r1}.
        new AdEventSender(new InteractionListenerBridge((type, extra) -> heard.add("event " + type + " " + extra)))
                .sendAdEvent(4, Collections.singletonMap("rit", "r1"));

        assertEquals(List.of("idle", "active 1024/4096 bus.apk Bus", "finished 4096 bus.apk", "installed Bus",
                "event 4 {rit=r1}"), heard);
    }

    @Test
    public void nativeAdCallsFromTheHostReachTheListenersAndAnswer() throws Exception {
        HostBridge hostAd = new HostBridge();
        List<TTNativeAd> ads = new ArrayList<>();
        com.bytedance.sdk.openadsdk.wrapper.nativead.listener.bridge.AdInteractionBridge interaction =
                new com.bytedance.sdk.openadsdk.wrapper.nativead.listener.bridge.AdInteractionBridge(new TTNativeAd.AdInteractionListener() {
                    @Override public void onAdClicked(View v, TTNativeAd ad) { heard.add("click " + (v == view)); ads.add(ad); }
                    @Override public void onAdCreativeClick(View v, TTNativeAd ad) { heard.add("creative"); }
                    @Override public void onAdShow(TTNativeAd ad) { heard.add("show"); ads.add(ad); }
                });
        // 141101 carries the clicked view at key 0 and the host's ad bridge at key 1, and becomes
        // onAdClicked.
        interaction.call(141101, ValueSetBuilder.create().putObject(0, view).putObject(1, hostAd).build(), Void.class);
        // 141103 carries only the ad bridge, at key 0, and becomes onAdShow.
        interaction.call(141103, ValueSetBuilder.create().putObject(0, hostAd).build(), Void.class);

        JSONObject area = new JSONObject().put("w", 100);
        EasyPlayBridge easyPlay = new EasyPlayBridge(new TTNativeAd.EasyPlayWidgetListener() {
            @Override public void onInfo(JSONObject info) { heard.add("info " + info); }
            @Override public JSONObject getEstimatedInteractionArea() { return area; }
            @Override public void onCanRenderSuccess(JSONObject info) { heard.add("can render"); }
            @Override public void onCanRenderFail(JSONObject info) { heard.add("cannot render"); }
            @Override public void onClose() { heard.add("close"); }
        });
        // 144102 returns whatever getEstimatedInteractionArea returns; the assertion below checks
        // it is the same JSONObject, not a copy.
        Object answer = easyPlay.call(144102, null, JSONObject.class);
        // 144105 becomes onClose, so the easy-play listener adds only close to heard.
        easyPlay.call(144105, null, Void.class);

        RenderBridge render = new RenderBridge((v, w, h, wrap) -> heard.add("rendered " + w + "x" + h + " " + wrap));
        // Keys 0 to 3 carry the view, width, height and the boolean, which the lambda receives in
        // that order.
        render.call(142101, ValueSetBuilder.create().putObject(0, view).putFloat(1, 300f).putFloat(2, 250f)
                .putBoolean(3, true).build(), Void.class);

        assertEquals(List.of("click true", "show", "close", "rendered 300.0x250.0 true"), heard);
        assertSame(area, answer);
        // The host's ad bridge is not passed to the listener as is: both the click and the show
        // deliver a NativeAdProxy.
        assertTrue(ads.get(0) instanceof NativeAdProxy && ads.get(1) instanceof NativeAdProxy);
    }
}
