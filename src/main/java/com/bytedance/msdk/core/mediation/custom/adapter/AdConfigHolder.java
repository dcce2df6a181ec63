/*
 * Public fields with no locking. needsThreadSwitch returns async, which is false until a builder
 * sets it, and adRequestInfo starts null.
 */
package com.bytedance.msdk.core.mediation.custom.adapter;

import com.bytedance.msdk.core.request.AdRequestInfo;

/**
 * The settings that a bridge-backed mediation ad is built with; needsThreadSwitch() tells whether its
 * bridge calls leave the caller's thread.
 */
public class AdConfigHolder {
    public AdRequestInfo adRequestInfo;
    public boolean async;

    public boolean needsThreadSwitch() {
        return async;
    }
}
