/*
 * Loads a rewarded video through a server-to-server bid for a mediation SDK. load sends a bid
 * request on a worker thread and reports the first bid's price to the mediation layer as a load
 * success. The RewardVideoAD is only created and loaded after receiveBidResult has sent the win or
 * loss notice. showAd either shows the loaded ad at once or keeps the activity so that onADLoad
 * can show it later. The fields bid, bidToken, rewardVideoAd, loaded and activity are written and
 * read across the worker thread, the main thread and the SDK listener callbacks.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import app.strings.StringLookup;

import logging.AdLogger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerReward extends MediationCustomRewardVideoLoader {

    public static final String TAG = StringLookup.decode("", "") + "GdtS2SCustomerReward";

    public Context context;
    /**
     * Token from the bid response, passed into the RewardVideoAD constructor so the creative load
     * refers to this bid.
     */
    public String bidToken;
    /**
     * First bid of the first seat bid. While it is non-null, isReadyCondition reports ready and
     * showAd can defer the show.
     */
    public Bid bid;
    /**
     * Volatile because loadAd assigns it on a worker thread and showAd reads it on the main
     * thread.
     */
    public volatile RewardVideoAD rewardVideoAd;
    public IMediationAdSlot mediationAdSlot;
    public String adnSlotId;
    /**
     * Activity that showAd stored when the ad was not loaded yet. onADLoad shows the ad on it.
     */
    public Activity activity;
    /**
     * Set true by onADLoad and false by onError. showAd needs it together with a non-null
     * rewardVideoAd before it shows the ad directly.
     */
    public boolean loaded;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig customServiceConfig) {
        AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + this);
        this.context = context;
        this.adnSlotId = customServiceConfig.getADNNetworkSlotId();
        mediationAdSlot = adSlot.getMediationAdSlot();

        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                BidResponse bidResponse = GDTS2SRequest.INSTANCE.sendRequest(GDTS2SRequest.INSTANCE.buildBidRequest(context, adnSlotId));
                // Any missing layer counts as a failure. For example, a response with an id but an
                // empty seatBids list reaches callLoadFail, and bid stays null.
                if (bidResponse == null || bidResponse.id == null || bidResponse.seatBids.isEmpty() || bidResponse.seatBids.get(0).bids.isEmpty()) {
                    AdLogger.tag(StringLookup.decode("", "")).error(StringLookup.decode("", "") + GdtS2SCustomerReward.this);
                    callLoadFail(40000, StringLookup.decode("", ""));
                } else {
                    bidToken = bidResponse.token;
                    bid = bidResponse.seatBids.get(0).bids.get(0);
                    // A negative price is clamped, so a bid price of -1.5 is reported as 0.
                    float price = bid.price < 0 ? 0 : bid.price;

                    // Success is reported here with the bid price alone; the creative itself is
                    // only loaded later, from receiveBidResult.
                    callLoadSuccess(price);
                    AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + price + StringLookup.decode("", "") + GdtS2SCustomerReward.this);
                }
            }
        });
    }

    /**
     * Both checks compare the mediation-supplied bidding type, which is 1 here and 2 in
     * isServerBidding.
     */
    public boolean isClientBidding() {
        return this.getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return this.getBiddingType() == 2;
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
    public void onDestroy() {
        super.onDestroy();
        // After this, showAd can no longer show directly; if bid is still set, it only stores the
        // activity.
        rewardVideoAd = null;
    }

    @Override
    public void showAd(Activity activity) {
        AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + this);
        S2SThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // If the ad is not loaded yet but a bid exists, the else branch stores the
                // activity for onADLoad to use. With neither an ad nor a bid, the call does
                // nothing.
                if (rewardVideoAd != null && loaded) {
                    AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + GdtS2SCustomerReward.this);
                    // The ad's own ECPM is passed back as the bid ECPM before the show, the same
                    // way onADLoad does it.
                    rewardVideoAd.setBidECPM(rewardVideoAd.getECPM());
                    rewardVideoAd.showAD(activity);
                } else if (bid != null) {
                    // The ad is not loaded yet; it is shown on this activity once it loads.
                    AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + GdtS2SCustomerReward.this);
                    GdtS2SCustomerReward.this.activity = activity;
                }
            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness depends only on whether a bid was received, not on loaded. The check runs on
        // the worker pool and is read here with a timeout.
        Future<MediationConstant.AdIsReadyStatus> future = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {
                    AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + GdtS2SCustomerReward.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + GdtS2SCustomerReward.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });

        try {
            // Waits at most 500 ms. A timeout, an interruption or a failure inside the task ends
            // in the catch block below and returns AD_IS_NOT_READY.
            MediationConstant.AdIsReadyStatus isReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (isReadyStatus != null) {
                AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + isReadyStatus + StringLookup.decode("", "") + this);
                return isReadyStatus;
            } else {
                AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
        // Both outcomes send a notice on a worker thread and then load the creative. A win sends
        // winNotice with 1 and the bid price; a loss sends lossNotice with 2, the price, and the
        // values 2 and 1.
        if (win) {
            AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + bid.price + StringLookup.decode("", "") + winPrice + StringLookup.decode("", "") + this);

            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest.INSTANCE.reportCallback(new BidCallbackData(bid.winNotice, 1, bid.price, null, null, null));
                    // The load starts only after the notice call has returned, because both steps
                    // run in order on the same worker task.
                    loadAd(context);
                }
            });

        } else {
            AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + bid.price + StringLookup.decode("", "") + winPrice + StringLookup.decode("", "") + this);

            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest.INSTANCE.reportCallback(new BidCallbackData(bid.lossNotice, 2,
                            bid.price, 2, 1, null));
                    loadAd(context);
                }
            });
        }
    }

    /**
     * Builds a listener that forwards SDK events to the mediation callbacks. It then creates a new
     * RewardVideoAD with the slot id and bid token and starts loading it, replacing any earlier
     * instance.
     */
    public final void loadAd(Context context) {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + GdtS2SCustomerReward.this);
                GdtS2SCustomerReward.this.loaded = true;

                // Without a stored activity, the ad is only marked loaded and waits for showAd.
                // Otherwise it is shown at once on the activity that showAd saved.
                if (GdtS2SCustomerReward.this.activity == null) {
                    return;
                }
                AdLogger.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + GdtS2SCustomerReward.this);
                rewardVideoAd.setBidECPM(rewardVideoAd.getECPM());
                rewardVideoAd.showAD(GdtS2SCustomerReward.this.activity);
            }

            @Override
            public void onVideoCached() {
                callAdVideoCache();
            }

            @Override
            public void onADShow() {
                callRewardVideoAdShow();
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(final Map<String, Object> map) {
                // The reward is always reported as verified, with no name and an amount of 0. The
                // SDK's map is passed through as the custom data.
                MediationRewardItem mediationRewardItem = new MediationRewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public String getRewardName() {
                        return null;
                    }

                    @Override
                    public float getAmount() {
                        return 0;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return map;
                    }
                };
                callRewardVideoRewardVerify(mediationRewardItem);
            }

            @Override
            public void onADClick() {
                callRewardVideoAdClick();
            }

            @Override
            public void onVideoComplete() {
                callRewardVideoComplete();
            }

            @Override
            public void onADClose() {
                callRewardVideoAdClosed();
            }

            @Override
            public void onError(AdError error) {
                // Cleared so that a later showAd will not try to show an ad whose load failed.
                loaded = false;
                if (error != null) {
                    callLoadFail(error.getErrorCode(), error.getErrorMsg());
                } else {
                    callLoadFail(40000, StringLookup.decode("", ""));
                }
            }
        };

        // A missing slot counts as not muted. The flag is passed inverted, so a muted slot gives
        // false to the constructor.
        boolean isMute = mediationAdSlot != null && mediationAdSlot.isMuted();
        rewardVideoAd = new RewardVideoAD(context, adnSlotId, rewardVideoADListener, !isMute, bidToken);
        rewardVideoAd.loadAD();
    }
}
