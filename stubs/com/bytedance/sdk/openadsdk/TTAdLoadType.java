package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ SDK's {@code TTAdLoadType}: whether a load is a preload. */
public enum TTAdLoadType {
    UNKNOWN,
    PRELOAD,
    LOAD
}
