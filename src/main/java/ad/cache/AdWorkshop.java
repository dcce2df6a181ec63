/*
 * Bridges the SdkInitializer lifecycle to a platform's SDK: the base step runs initSdk and the
 * deferred step runs initSdkLate. The accessors below expose inherited initializer state under
 * workshop names. createFlyweight turns an AdInfo's model id into a platform flyweight by calling
 * the matching factory hook, which a platform subclass overrides. Every hook here returns null, so
 * a format the platform does not support yields no flyweight.
 */
package ad.cache;

import android.content.Context;

import app.context.SdkInitializer;

/**
 * One platform's ad SDK ("ad workshop"): initialises the SDK once ({@link #initSdk}, then
 * {@link #initSdkLate} when late initialisation is allowed) and creates the platform's flyweights
 * by model id ({@link AdType}).
 */
public abstract class AdWorkshop extends SdkInitializer {

    /** Initialises the platform's SDK. */
    public abstract void initSdk(Context context);

    /** Late step after the SDK is initialised. */
    public void initSdkLate() {
    }

    @Override
    public void onBaseInit(Context context) {
        initSdk(context);
    }

    @Override
    public void onDeferredInit(Context context) {
        initSdkLate();
    }

    /**
     * Uses the runtime class, so each platform subclass logs under its own simple name.
     */
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /** The platform's app id from the ad strategy. */
    public String getCacheKey() {
        return getPlatformKey();
    }

    public boolean getEnabled() {
        return isDeferredEnabled();
    }

    public boolean isBaseInitDone() {
        return getBaseInitDone();
    }

    public void initIfNeeded(Context context) {
        init(context);
    }

    public AdFlyweight createFlyweight(AdInfo adInfo) {
        Integer modelId = adInfo.getModelId();
        // Checked before the switch, because the switch unboxes the Integer and would throw on
        // null.
        if (modelId == null) {
            return null;
        }
        // For example, a model id equal to AdType.AD_TYPE_REWARDED calls createRewardVideoAd; any
        // id not listed falls to default and yields null.
        switch (modelId) {
            case AdType.AD_TYPE_BANNER:
                return createBannerAd(adInfo);
            case AdType.AD_TYPE_INTERSTITIAL:
                return createInterstitialAd(adInfo);
            case AdType.AD_TYPE_REWARDED:
                return createRewardVideoAd(adInfo);
            case AdType.AD_TYPE_SPLASH:
                return createSplashAd(adInfo);
            case AdType.AD_TYPE_NATIVE:
                return createNativeAd(adInfo);
            case AdType.AD_TYPE_FEED:
                return createFeedAd(adInfo);
            default:
                return null;
        }
    }

    /**
     * The default factory hooks; a platform overrides the ones it supports.
     */
    public AdFlyweight createBannerAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createInterstitialAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createRewardVideoAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createSplashAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createNativeAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createFeedAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createNativeFeedAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createFullScreenVideoAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createVideoAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createNativeExpressAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createInterstitialVideoAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createVideoInterstitialAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createFeedAdSecondary(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createFeedAdTertiary(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createFullScreenAd(AdInfo adInfo) {
        return null;
    }

    public AdFlyweight createFullScreenAdSecondary(AdInfo adInfo) {
        return null;
    }
}
