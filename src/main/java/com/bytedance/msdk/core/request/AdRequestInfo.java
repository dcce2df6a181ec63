package com.bytedance.msdk.core.request;

/** How one mediation ad request is bid and reported. */
public class AdRequestInfo {
    public boolean bidding;
    public boolean extraInfo;
    public boolean sendPrice;
    public boolean clientBidding;
    public boolean serverBidding;

    public boolean isBidding() {
        return bidding;
    }

    public boolean hasExtraInfo() {
        return extraInfo;
    }

    public boolean shouldSendPrice() {
        return sendPrice;
    }

    public boolean isClientBidding() {
        return clientBidding;
    }

    public boolean isServerBidding() {
        return serverBidding;
    }
}
