/*
 * Runs a server-to-server bid for one splash slot on a worker thread, reports the bid price to the
 * mediation layer, and fetches the splash creative only after the auction result arrives. load
 * stores the first bid of the first seat, and isReadyCondition reports ready once that bid exists.
 * receiveBidResult sends the win or loss notice and then starts fetchSplashAd. showAd displays the
 * fetched ad on the main thread, or keeps the container so onADLoaded can display it later. The
 * fields bid, bidId, splashAd, adReady and container are shared between worker threads, SDK
 * callbacks and the main thread.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import app.strings.StringLookup;

import logging.AdLogger;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerSplash extends MediationCustomSplashLoader {
    public static final String logTag = StringLookup.lookup("",
                "");
    private Context context;
    private String slotId;
    private String bidId;
    /**
     * Set by load's worker thread; null until a bid arrives, so isReadyCondition uses it as the
     * ready signal and later steps dereference it.
     */
    private Bid bid;
    private ViewGroup container;

    /**
     * Volatile because it is created on a worker thread in fetchSplashAd and read on the main
     * thread in showAd.
     */
    private volatile SplashAD splashAd;
    /**
     * True only when onADLoaded finds more than one second left before expiry; onNoAD and an
     * expired load reset it.
     */
    private boolean adReady;

    @Override
    public void load(Context context, AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {
        AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                "")+this);
        this.context = context;
        this.slotId = mediationCustomServiceConfig.getADNNetworkSlotId();
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GDTS2SRequest request = GDTS2SRequest.INSTANCE;
                BidResponse bidResponse = request.sendRequest(
                        request.buildBidRequest(context, slotId));
                // A missing response, missing id, no seats or an empty first seat fails the load
                // with code 40000; the order of checks keeps each get(0) from running on an empty
                // list.
                if(bidResponse == null || bidResponse.id == null
                        || bidResponse.seatBids.isEmpty()
                        || bidResponse.seatBids.get(0).bids.isEmpty()) {
                    callLoadFail(40000, StringLookup.lookup("",
                            ""));
                    AdLogger.forTag(StringLookup.lookup("", "")).e(StringLookup.lookup("",
                            "")+GdtS2SCustomerSplash.this);
                    return;
                }
                // The response token is kept as bidId and later passed to the SplashAD constructor
                // so the fetched creative is tied to this bid.
                bidId = bidResponse.token;
                bid = bidResponse.seatBids.get(0).bids.get(0);
                float price = bid.price;
                // Negative prices are clamped, so a bid of -1.5 is reported as 0.
                if(price < 0) {
                    price = 0;
                }
                callLoadSuccess(price);
                AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                        "")+price+StringLookup.lookup("",
                        "") +GdtS2SCustomerSplash.this);

            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The bid check runs on the worker pool, so it is queued behind any pending task on that
        // pool.
        Future<MediationConstant.AdIsReadyStatus> submit = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if(bid != null) {
                    AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                            "")+GdtS2SCustomerSplash.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                        "")+GdtS2SCustomerSplash.this);

                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // Waits at most 500 ms; a timeout or any other failure lands in the catch below and
            // reports not ready instead of blocking the caller.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = submit.get(500, TimeUnit.MILLISECONDS);
            if(adIsReadyStatus != null) {
                AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                        "")+adIsReadyStatus+StringLookup.lookup("",
                        "")+this);
                return adIsReadyStatus;
            }
            AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                    "")+this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }catch (Exception e) {
            e.printStackTrace();
            AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                    "")+this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the SDK ad; a later showAd then takes the branch that stores the
        // container.
        splashAd = null;
    }

    @Override
    public void receiveBidResult(final boolean win, final double winnerPrice, final int loseReason, @Nullable final Map<String, Object> extra) {
        if(win) {
            AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                    "")+bid.price        +StringLookup.lookup("",
                    "")+winnerPrice+StringLookup.lookup("",
                    "")   +this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // Win notice: type 1 with the own bid price and no further fields, after which
                    // the creative is fetched on the same worker thread.
                    GDTS2SRequest.INSTANCE.reportCallback(new BidCallbackData(
                            getBid().winNotice,
                            1,
                            bid.price,
                            null,null,
                            null));
                    fetchSplashAd(context);
                }
            });
        }else {
            AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                    "")+bid.price        +StringLookup.lookup("",
                    "")+winnerPrice+StringLookup.lookup("",
                    "")    +this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // Loss notice: type 2 with the own bid price plus the values 2 and 1; the
                    // creative is still fetched afterwards, exactly as in the win branch.
                    GDTS2SRequest.INSTANCE.reportCallback(new BidCallbackData(
                            getBid().lossNotice,
                            2,
                            bid.price,
                            2,
                            1,
                            null));
                    fetchSplashAd(context);
                }
            });
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                "")+this);

        S2SThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Shows immediately only when the ad object exists, its load is still fresh and a
                // container was given; the bid's price is truncated to an int, so 12.9 becomes 12.
                if(getSplashAd() != null && adReady && container != null) {
                    AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                            "")+GdtS2SCustomerSplash.this);
                    container.removeAllViews();
                    splashAd.setBidECPM((int) bid.price);
                    splashAd.showAd(container);
                }else if(bid != null) {
                    // Ad not fetched yet: keep the container so it is shown once loaded
                    AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                            "")+GdtS2SCustomerSplash.this);
                    GdtS2SCustomerSplash.this.container = container;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates the SDK splash object with a 3000 timeout value and the stored bidId, and only
     * fetches it; displaying happens later in showAd or onADLoaded.
     */
    private void fetchSplashAd(Context ctx) {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                callSplashAdDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                // A failed fetch clears readiness and reports the SDK's code and message, or code
                // 40000 when no error object is given.
                adReady = false;
                if(adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                }else {
                    callLoadFail(40000, StringLookup.lookup("",
                            ""));
                }
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                callSplashAdClicked();
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                callSplashAdShow();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // The expiry timestamp is compared with the device uptime clock; for example
                // expireTimestamp 50,000 and uptime 49,500 give 500 ms, which fails the check
                // below.
                long deltaExpire = expireTimestamp - SystemClock.elapsedRealtime();
                AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                        "")+expireTimestamp        +StringLookup.lookup("",
                        "")         +deltaExpire+StringLookup.lookup("",
                        "")      +GdtS2SCustomerSplash.this);
                // Only usable if more than one second remains before the ad expires
                if(deltaExpire > 1000) {
                    adReady = true;
                    // A container stored earlier by showAd means the ad was requested before it
                    // finished loading, so it is shown here straight away with the same price
                    // truncation.
                    if(container != null) {
                        AdLogger.forTag(StringLookup.lookup("", "")).i(StringLookup.lookup("",
                                "")+expireTimestamp+StringLookup.lookup("",
                                "")          +deltaExpire+StringLookup.lookup("",
                                "")      +GdtS2SCustomerSplash.this);
                        container.removeAllViews();
                        splashAd.setBidECPM((int) bid.price);
                        splashAd.showAd(container);
                    }
                }else{
                    adReady = false;
                    callLoadFail(40000, StringLookup.lookup("",
                            ""));
                }
            }
        };
        // Assigned before fetchAdOnly so that the listener's callbacks and showAd see this
        // instance.
        splashAd = new SplashAD(ctx,this.slotId, splashADListener, 3000, bidId);
        splashAd.fetchAdOnly();
    }

    private SplashAD getSplashAd() {
        return this.splashAd;
    }

    /**
     * Both helpers compare the mediation layer's bidding type with a fixed code: 1 here and 2 in
     * isServerBidding.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    private Bid getBid() {
        return bid;
    }
}
