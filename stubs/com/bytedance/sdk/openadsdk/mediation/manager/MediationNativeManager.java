package com.bytedance.sdk.openadsdk.mediation.manager;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;

/** Stand-in for the GroMore SDK's {@code MediationNativeManager} (feed and express ads). */
public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();

    boolean hasDislike();

    void onPause();

    void onResume();

    void setUseCustomVideo(boolean useCustomVideo);

    void setShakeViewListener(MediationShakeViewListener listener);
}
