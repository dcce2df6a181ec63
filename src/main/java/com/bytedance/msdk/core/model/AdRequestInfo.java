package com.bytedance.msdk.core.model;

/** How one mediation ad request is bid and reported. */
public class AdRequestInfo {
    public boolean bidding;
    public boolean waterfall;

    public boolean isBidding() {
        return bidding;
    }

    public boolean isWaterfall() {
        return waterfall;
    }
}
