/*
 * Public fields with no checks or locking. isAsync returns the async field as it was set, and it
 * is false until something sets it.
 */
package com.bytedance.msdk.core.ad.load.adapter;

import com.bytedance.msdk.api.slot.AdSlot;
import com.bytedance.msdk.core.request.AdRequestInfo;

/**
 * The settings that a bridge-backed mediation ad is built with; isAsync() tells whether its
 * bridge calls leave the caller's thread.
 */
public class AdConfigHolder {
    public AdRequestInfo requestInfo;
    public AdSlot adSlot;
    public boolean async;

    public boolean isAsync() {
        return async;
    }
}
