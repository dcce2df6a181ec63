package com.bytedance.msdk.api.model;

/** Stand-in for the GroMore mediation SDK's slot settings; only its stats info is read. */
public class AdSlotConfig {
    private final String statsInfo;

    public AdSlotConfig(String statsInfo) {
        this.statsInfo = statsInfo;
    }

    public String getStatsInfo() {
        return statsInfo;
    }
}
