package com.bytedance.sdk.openadsdk.mediation.ad.proxy.listener;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;

/** Stand-in for the GroMore SDK's {@code ShakeViewListenerProxy}: a shake-view listener handed across. */
public class ShakeViewListenerProxy {
    private final MediationShakeViewListener listener;

    public ShakeViewListenerProxy(MediationShakeViewListener listener) {
        this.listener = listener;
    }
}
