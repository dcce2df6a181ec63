package com.bytedance.msdk.api.callback.ad.bridge;

import com.bytedance.msdk.api.net.NetInfo;

/** Stand-in for the GroMore mediation SDK's listener of a bridge-backed splash/video ad. */
public interface BridgeAdListener {
    void onSkip();

    void onCountdownFinish();

    void onVolumeOn();

    void onVolumeOff();

    void onNetInfo(NetInfo info);
}
