package com.bytedance.sdk.openadsdk.mediation.custom;

/** Stand-in for the GroMore SDK's custom-network config of one request: the network's slot id and bidding type. */
public final class MediationCustomServiceConfig {
    private final String adnNetworkSlotId;
    private final int biddingType;

    public MediationCustomServiceConfig(String adnNetworkSlotId, int biddingType) {
        this.adnNetworkSlotId = adnNetworkSlotId;
        this.biddingType = biddingType;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }

    public int getBiddingType() {
        return biddingType;
    }
}
