/*
 * Loads here never reach a network: each answers one main-looper turn after the call, from a
 * single ad source with a fixed eCPM of 2.5.
 */
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TopOn (AnyThink) SDK's entry {@code ATSDK} and its mediation: init keeps the app
 * id; a placement's load tries one ad source (the network firm id {@link #sourceFirmId}, the
 * placement id as the source's placement) on the main thread, asking the registered mixed-bidding
 * info for its bid, and fills or fails. A firm id in the placement's or the global filter list is
 * skipped and the load fails. {@link #loadError} and {@link #sourceFirmId} are what a test sets.
 */
public final class ATSDK {
    public static volatile AdError loadError;
    public static volatile int sourceFirmId = 15;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String appId;
    private static ATAdMixBidInfo.XBiddingInfo biddingInfo;
    private static final Map<String, List<String>> FILTERS = new HashMap<>();
    private static List<String> forbidden = Collections.emptyList();
    /** The bid the mixed-bidding info gave for the last ad source tried. */
    public static volatile ATAdMixBidInfo.BidEntity lastBid;

    private ATSDK() {
    }

    /**
     * Only the app id is kept; the context and app key are ignored, so isInited turns true for any
     * non-null id.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }

    public static boolean isInited() {
        return appId != null;
    }

    public static void setAdMixBidInfo(ATAdMixBidInfo.XBiddingInfo info) {
        biddingInfo = info;
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) {
        FILTERS.put(placementId, new ArrayList<>(firmIds));
    }

    public static List<String> getFilterNetworkFirmIdList(String placementId) {
        List<String> list = FILTERS.get(placementId);
        return list == null ? Collections.emptyList() : list;
    }

    public static void setForbidNetworkFirmIdList(List<String> firmIds) {
        forbidden = new ArrayList<>(firmIds);
    }

    interface Answer {
        void filled(ATAdInfo info);

        void failed(AdError error);
    }

    /** One placement load: the source attempt, its bid, then fill or failure, on the main thread. */
    static void load(String placementId, ATAdSourceStatusListener sources, Answer answer) {
        MAIN.post(() -> {
            String firm = String.valueOf(sourceFirmId);
            ATAdInfo info = new ATAdInfo(sourceFirmId, placementId + "-" + firm, 2.5);
            if (sources != null) sources.onAdSourceAttempt(info);
            if (biddingInfo != null) lastBid = biddingInfo.getBiddingInfo(info);
            AdError error = loadError;
            if (error == null && (getFilterNetworkFirmIdList(placementId).contains(firm) || forbidden.contains(firm))) {
                error = new AdError("4001", "no ad source", "code:[4001] desc:[ad source " + firm + " filtered]");
            }
            if (error != null) {
                if (sources != null) sources.onAdSourceLoadFail(info, error);
                answer.failed(error);
                return;
            }
            if (sources != null) sources.onAdSourceLoadFilled(info);
            answer.filled(info);
        });
    }
}
