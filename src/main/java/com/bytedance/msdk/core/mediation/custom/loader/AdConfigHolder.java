/*
 * Holds the request info and the API-side ad info in public fields, both null at first. isAsync
 * returns async, which is false by default.
 */
package com.bytedance.msdk.core.mediation.custom.loader;

import com.bytedance.msdk.api.ad.AdInfo;
import com.bytedance.msdk.core.request.AdRequestInfo;

/**
 * The settings that a bridge-backed mediation ad is built with; isAsync() tells whether its
 * bridge calls leave the caller's thread.
 */
public class AdConfigHolder {
    public AdRequestInfo requestInfo;
    public AdInfo adInfo;
    public boolean async;

    public boolean isAsync() {
        return async;
    }
}
