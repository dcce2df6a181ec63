package com.anythink.core.api;

/** Stand-in for the TopOn (AnyThink) SDK's mixed-bidding info: the app's bid facts for an ad source. */
public class ATAdMixBidInfo {
    public abstract static class XBiddingInfo {
        public abstract BidEntity getBiddingInfo(ATAdInfo adInfo);
    }

    public static class BidEntity {
        public final String price;
        public final String info;

        public BidEntity(String price, String info) {
            this.price = price;
            this.info = info;
        }
    }
}
