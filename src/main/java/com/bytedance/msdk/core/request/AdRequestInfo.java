/*
 * Plain set of public flags and an ad type, all false or 0 until set. Each getter returns its
 * field unchanged. Nothing here checks that the flags agree, so bidding, clientBidding,
 * serverBidding and waterfall can all be true at once.
 */
package com.bytedance.msdk.core.request;

/** How one mediation ad request is bid, priced and shown. */
public class AdRequestInfo {
    public boolean bidding;
    public boolean clientBidding;
    public boolean serverBidding;
    public boolean waterfall;
    public boolean extraInfo;
    public boolean levelTag;
    public boolean sendPrice;
    public boolean priceOnShow;
    public int adType;

    public boolean isBidding() {
        return bidding;
    }

    public boolean isClientBidding() {
        return clientBidding;
    }

    public boolean isServerBidding() {
        return serverBidding;
    }

    public boolean isWaterfall() {
        return waterfall;
    }

    public boolean hasExtraInfo() {
        return extraInfo;
    }

    public boolean needsLevelTag() {
        return levelTag;
    }

    public boolean shouldSendPrice() {
        return sendPrice;
    }

    public boolean needsPriceOnShow() {
        return priceOnShow;
    }

    public int getAdType() {
        return adType;
    }
}
