/*
 * Carries only the three constructor values, and toString's JSON holds just these, with
 * publisher_revenue equal to the eCPM. The SDK's object carries many more fields.
 */
package com.anythink.core.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TopOn (AnyThink) SDK's {@code ATAdInfo}: the ad source that filled a placement
 * (its network firm id, the network's placement id, the eCPM) and its facts as JSON.
 */
public class ATAdInfo {
    private final int networkFirmId;
    private final String networkPlacementId;
    private final double ecpm;
    private final Map<String, Object> extInfoMap = new HashMap<>();
    private final JSONObject json = new JSONObject();

    public ATAdInfo(int networkFirmId, String networkPlacementId, double ecpm) {
        this.networkFirmId = networkFirmId;
        this.networkPlacementId = networkPlacementId;
        this.ecpm = ecpm;
        try {
            json.put("network_firm_id", networkFirmId);
            json.put("network_placement_id", networkPlacementId);
            json.put("publisher_revenue", ecpm);
        } catch (JSONException ignored) {
        }
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
