package com.bytedance.sdk.openadsdk.standin;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.util.Collections;
import java.util.Map;

/** Part of the CSJ / GroMore SDK stand-in: the price facts of a loaded ad. */
final class EcpmInfo implements MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;
    private final String ecpm;
    private final String ritType;
    private final String requestId;

    EcpmInfo(String sdkName, String slotId, String ecpm, String ritType, String requestId) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.ritType = ritType;
        this.requestId = requestId;
    }

    @Override public String getSdkName() { return sdkName; }
    /**
     * Past the five fields, each getter gives a fixed empty string, 0 or empty map, where the real
     * info carries the shown ad's values.
     */
    @Override public String getCustomSdkName() { return ""; }
    @Override public String getSlotId() { return slotId; }
    @Override public String getEcpm() { return ecpm; }
    @Override public int getReqBiddingType() { return 0; }
    @Override public String getErrorMsg() { return ""; }
    @Override public String getRequestId() { return requestId; }
    @Override public String getRitType() { return ritType; }
    @Override public String getAbTestId() { return ""; }
    @Override public String getScenarioId() { return ""; }
    @Override public String getSegmentId() { return ""; }
    @Override public String getChannel() { return ""; }
    @Override public String getSubChannel() { return ""; }
    @Override public Map<String, String> getCustomData() { return Collections.emptyMap(); }
}
