/*
 * Mutable holder of public fields. needSwitchThread only returns async, which is false until set,
 * and requestInfo and adSlot start null.
 */
package com.bytedance.msdk.core.custom.adapter.bridge;

import com.bytedance.msdk.api.slot.AdSlot;
import com.bytedance.msdk.core.request.AdRequestInfo;

/**
 * The settings that a bridge-backed mediation ad is built with; needSwitchThread() tells whether its
 * bridge calls leave the caller's thread.
 */
public class AdConfigHolder {
    public AdRequestInfo requestInfo;
    public AdSlot adSlot;
    public boolean async;

    public boolean needSwitchThread() {
        return async;
    }
}
