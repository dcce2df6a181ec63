/*
 * Adapts a server-to-server bidding interstitial source to the mediation SDK's custom interstitial
 * loader. load() fetches a bid on a worker thread and reports its price as load success, or
 * reports load failure. receiveBidResult() then sends a win or loss notice and only after that
 * builds and loads the real ad with the bid's token. showAd() either shows a loaded ad or records
 * the Activity so that onADReceive() can show it later. The fields bid, ad, adLoaded and
 * showActivity are shared between these worker-thread and posted tasks.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import app.strings.StringLookup;

import logging.AdLogger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerInterstitial extends MediationCustomInterstitialLoader {
    public static final String TAG = "GdtS2SCustomerInterstitial";
    /**
     * S2S 竞价结果
     */
    private Bid bid;
    /**
     * Created in loadAd(), cleared by onDestroy(), and checked for null by showAd() before use.
     */
    private volatile UnifiedInterstitialAD ad;
    /**
     * Set only when load() receives an Activity context; loadAd() builds the ad with it.
     */
    private Activity loadActivity;
    /**
     * Non-null only when showAd() ran before the ad finished loading; onADReceive() then shows the
     * ad on it.
     */
    private Activity showActivity;
    private String placementId;
    /**
     * The bid response token, passed to the ad constructor so the load matches the won or lost
     * bid.
     */
    private String requestId;
    /**
     * Set by the load callbacks; showAd() shows at once only when this is true.
     */
    private boolean adLoaded;

    /**
     * 加载广告
     */
    private void loadAd(Activity activity) {
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The flag is set before the pending-show check, so a later showAd() call also
                // takes the direct path.
                AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + GdtS2SCustomerInterstitial.this);
                adLoaded = true;
                if (showActivity != null) {
                    AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + GdtS2SCustomerInterstitial.this);
                    // 已请求过展示，加载完成后立即展示
                    ad.setBidECPM(ad.getECPM());
                    ad.show(showActivity);
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // Errors reach the mediation layer as a load failure, using code 40000 when no
                // AdError is supplied.
                adLoaded = false;
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000, StringLookup.decode("", ""));
                }
            }

            @Override
            public void onADOpened() {
                // The remaining callbacks forward ad lifecycle events one-to-one to the mediation
                // SDK.
                callInterstitialAdOpened();
            }

            @Override
            public void onADExposure() {
                callInterstitialShow();
            }

            @Override
            public void onADClicked() {
                callInterstitialAdClick();
            }

            @Override
            public void onADLeftApplication() {
                callInterstitialAdLeftApplication();
            }

            @Override
            public void onADClosed() {
                callInterstitialClosed();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };
        // Uses the stored loadActivity and requestId, so load() must have succeeded before this
        // runs.
        ad = new UnifiedInterstitialAD(loadActivity, placementId, listener, null, requestId);
        ad.loadAD();
    }

    /**
     * 是否客户端竞价
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness depends only on whether a bid was obtained, not on adLoaded, because showAd()
        // can defer display until the ad loads.
        Future future = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                // 未拿到竞价结果时，广告源无法展示
                if (bid != null) {
                    AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + GdtS2SCustomerInterstitial.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + GdtS2SCustomerInterstitial.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });
        try {
            // 最多等待500毫秒，避免长时间阻塞调用线程
            MediationConstant.AdIsReadyStatus isReadyStatus = (MediationConstant.AdIsReadyStatus) future.get(500L, TimeUnit.MILLISECONDS);
            if (isReadyStatus != null) {
                AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + isReadyStatus + StringLookup.decode("", "") + this);
                return isReadyStatus;
            } else {
                AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + this);
        }
        // isReadyCondition方法调用失败，一般不会走到这段代码
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * 是否服务端竞价
     */
    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void load(Context context,
                     AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + this);
        // The bid request is a blocking network call, so all of load() runs on the worker pool and
        // reports back through callLoadSuccess or callLoadFail.
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // A non-Activity context cannot construct the ad, so it fails with code 40000
                // without sending a bid request.
                if ((context instanceof Activity)) {
                    loadActivity = (Activity) context;
                    // 获取传入的广告位id
                    placementId = mediationCustomServiceConfig.getADNNetworkSlotId();
                    // 请求竞价信息接口，没有可用出价时回传加载失败
                    GDTS2SRequest mGDTS2SRequest = GDTS2SRequest.INSTANCE;
                    BidRequest mBidRequest = mGDTS2SRequest.buildBidRequest(context, placementId);
                    BidResponse bidResponse = mGDTS2SRequest.sendRequest(mBidRequest);
                    // Success needs a response with an id and at least one bid in the first seat;
                    // otherwise the load fails with code 40000.
                    if (bidResponse != null && bidResponse.id != null && !bidResponse.seatBids.isEmpty() && !bidResponse.seatBids.get(0).bids.isEmpty()) {
                        requestId = bidResponse.token;//加载广告时传入的token
                        //取seatbid数组的第一个bid，用于后续的胜负上报
                        bid = bidResponse.seatBids.get(0).bids.get(0);
                        //获取竞价价格
                        float bidPrice = bid.price;
                        //价格不能为负
                        if (bidPrice < 0) {
                            bidPrice = 0;
                        }

                        // Reports the bid price to the mediation layer, which later compares bids
                        // and calls receiveBidResult().
                        callLoadSuccess(bidPrice);

                        AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + bidPrice + StringLookup.decode("", "") + GdtS2SCustomerInterstitial.this);
                    } else {
                        callLoadFail(40000, StringLookup.decode("", ""));
                        AdLogger.forTag(StringLookup.decode("", "")).error(StringLookup.decode("", "") + GdtS2SCustomerInterstitial.this);
                    }
                } else {
                    AdLogger.forTag(StringLookup.decode("", "")).error(StringLookup.decode("", "") + GdtS2SCustomerInterstitial.this);
                    callLoadFail(40000, StringLookup.decode("", ""));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed on the worker pool and then nulled, so a later showAd() finds no ad
        // and does nothing.
        super.onDestroy();
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    ad.destroy();
                    ad = null;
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

    @Override
    public void receiveBidResult(boolean win, double bidPrice, int loseReason,
                                 Map<String, Object> adm) {

        // Both branches dereference bid, so this relies on load() having stored a bid first.
        if (win) {
            AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + bid.price + StringLookup.decode("", "") + bidPrice + StringLookup.decode("", "") + this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    //S2S获胜上报
                    GDTS2SRequest.INSTANCE.reportCallback(new BidCallbackData(bid.winNotice, 1, bid.price, null, null, null));
                    loadAd(loadActivity);
                }
            });
        } else {
            AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + bid.price + StringLookup.decode("", "") + bidPrice + StringLookup.decode("", "") + this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    //S2S竞败上报
                    GDTS2SRequest.INSTANCE.reportCallback(new BidCallbackData(bid.lossNotice, 2, bid.price, 2, 1, null));
                    loadAd(loadActivity);
                }
            });
        }
    }


    @Override
    public void showAd(final Activity activity) {
        // Queued with post rather than execute, unlike the other tasks in this class.
        S2SThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // The ad is shown at once only when it exists and onADReceive() has fired.
                if (ad != null && adLoaded) {
                    AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + GdtS2SCustomerInterstitial.this);
                    ad.setBidECPM(ad.getECPM());
                    ad.show(activity);
                } else if (bid != null) {
                    // 广告尚未加载，记下展示用的Activity，加载完成后再展示
                    showActivity = activity;
                    AdLogger.forTag(StringLookup.decode("", "")).debug(StringLookup.decode("", "") + GdtS2SCustomerInterstitial.this);
                }
            }
        });
    }
}
