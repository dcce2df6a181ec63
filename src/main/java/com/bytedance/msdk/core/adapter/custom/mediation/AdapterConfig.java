/*
 * Two public fields: adInfo starts null, and useAsyncCall reads async, which is false by default.
 */
package com.bytedance.msdk.core.adapter.custom.mediation;

import com.bytedance.msdk.core.info.AdInfo;

/**
 * The settings that a bridge-backed mediation ad is built with; useAsyncCall() tells whether its
 * bridge calls leave the caller's thread.
 */
public class AdapterConfig {
    public AdInfo adInfo;
    public boolean async;

    public boolean useAsyncCall() {
        return async;
    }
}
