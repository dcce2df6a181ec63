package com.bytedance.msdk.api.ad;

/** Stand-in for the GroMore mediation SDK's ad info: the ad unit and its volume. */
public class AdInfo {
    private final String adUnitId;
    private final float volume;

    public AdInfo(String adUnitId, float volume) {
        this.adUnitId = adUnitId;
        this.volume = volume;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public float getVolume() {
        return volume;
    }
}
