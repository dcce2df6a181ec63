package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

/** Stand-in for the GroMore SDK's {@code IMediationPrivacyConfig}: the privacy settings. */
public interface IMediationPrivacyConfig {
    List<String> getCustomAppList();

    List<String> getCustomDevImeis();

    boolean isCanUseOaid();

    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();
}
