package com.bytedance.sdk.openadsdk.standin;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Part of the CSJ / GroMore SDK stand-in: the mediation facts of one loaded ad. The stand-in
 * mediates one network, CSJ itself ("pangle"), which fills every request with an unpriced
 * placeholder (ecpm 0); its result keeps the network's ad content ({@link AdMaterial}).
 */
public final class StandInMediationManager
        implements MediationNativeManager, MediationSplashManager, MediationFullScreenManager {
    public static final String ADN_NAME = "pangle";

    private final ArrayList<AdnResult> adnResults = new ArrayList<>();
    private final EcpmInfo showEcpm;
    private final boolean express;
    boolean destroyed;

    /**
     * The real manager reports the networks the mediation tried, with their prices. This stub
     * always reports one network, pangle, with eCPM "0", and each ad's show eCPM gets a fresh
     * random UUID as its request id.
     */
    StandInMediationManager(AdSlot slot, String adType, boolean express) {
        this.express = express;
        TTAdConfig config = TTAdSdk.getConfig();
        boolean splash = "splash".equals(adType);
        AdMaterial material = new AdMaterial(
                new AdMaterial.AppInfo(config != null ? config.getAppId() : null, config != null ? config.getAppName() : null),
                slot.getCodeId(), adType,
                splash ? slot.getImgAcceptedWidth() : (int) slot.getExpressViewAcceptedWidth(),
                splash ? slot.getImgAcceptedHeight() : (int) slot.getExpressViewAcceptedHeight());
        adnResults.add(new AdnResult(slot.getCodeId(), ADN_NAME, adType, 0.0, material));
        showEcpm = new EcpmInfo(ADN_NAME, slot.getCodeId(), "0", adType, UUID.randomUUID().toString());
    }

    AdMaterial material() {
        return adnResults.get(0).ad;
    }

    @Override
    public List<MediationAdLoadInfo> getAdLoadInfo() {
        return new ArrayList<>(adnResults);
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        return StandInControl.noShowEcpm ? null : showEcpm;
    }

    @Override
    public boolean isExpress() {
        return express;
    }

    @Override
    public boolean isReady() {
        return !destroyed;
    }

    /** The one network fills without bidding, so no bidding prices. */
    @Override
    public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
        return new ArrayList<>();
    }

    @Override
    public MediationAdEcpmInfo getBestEcpm() {
        return showEcpm;
    }

    @Override
    public List<MediationAdEcpmInfo> getCacheList() {
        ArrayList<MediationAdEcpmInfo> cached = new ArrayList<>();
        if (!destroyed) {
            cached.add(showEcpm);
        }
        return cached;
    }

    @Override
    public boolean hasDislike() {
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setUseCustomVideo(boolean useCustomVideo) {
    }

    @Override
    public void setShakeViewListener(MediationShakeViewListener listener) {
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
