package com.bytedance.msdk.core.config;

/** How one mediation ad request is bid and reported. */
public class AdRequestInfo {
    public boolean bidding;
    public boolean levelTag;
    public boolean priceOnShow;

    public boolean isBidding() {
        return bidding;
    }

    public boolean needsLevelTag() {
        return levelTag;
    }

    public boolean needsPriceOnShow() {
        return priceOnShow;
    }
}
