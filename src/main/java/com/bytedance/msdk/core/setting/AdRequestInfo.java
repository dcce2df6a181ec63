package com.bytedance.msdk.core.setting;

/** How one mediation ad request is bid and reported. */
public class AdRequestInfo {
    public boolean bidding;
    public boolean serverBidding;
    public int adType;

    public boolean isBidding() {
        return bidding;
    }

    public boolean isServerBidding() {
        return serverBidding;
    }

    public int getAdType() {
        return adType;
    }
}
