/*
 * Plain holder whose public fields are set, without checks or locking, by whoever builds the ad.
 * useAsyncCall only reports async, which starts false.
 */
package com.bytedance.msdk.core.ad.adapter.bridge;

import com.bytedance.msdk.api.model.AdSlotConfig;
import com.bytedance.msdk.core.request.AdRequestInfo;

/**
 * The settings that a bridge-backed mediation ad is built with; useAsyncCall() tells whether its
 * bridge calls leave the caller's thread.
 */
public class AdConfigHolder {
    public AdRequestInfo requestInfo;
    public AdSlotConfig adSlot;
    public boolean async;

    public boolean useAsyncCall() {
        return async;
    }
}
