/*
 * Marker interfaces tag a flyweight's ad kind and are checked by type. Only the interstitial and
 * reward kinds carry members. The typealiases are extra names for the same interfaces, not new
 * types.
 */
package ad.cache

/*
 * What kind of ad a flyweight is. The kinds show through [AdFlyweight.show]; a platform's
 * flyweight draws itself in [BaseAdFlyweight.doShow].
 */

/** A banner. */
interface BannerAdApi

/** A native (feed) ad that is drawn into the container. */
interface AdShowable

typealias AdShow = AdShowable

/** A splash ad. */
interface SplashAdApi

/** A full-screen video ad. */
interface AdDisplay

/** A native ad that the SDK renders or the app draws (GDT unified and express, Baidu express). */
interface NativeAdApi

/** An ad that the screen can close (an interstitial). */
interface InterstitialAdApi {
    fun close()
}

typealias AdPresenter = InterstitialAdApi

typealias AdSession = InterstitialAdApi

/** A reward ad: tells [RewardVerifyCallback] when the reward is earned. */
interface RewardAdApi {
    fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback)
}

/**
 * A fun interface, so the reward callback can be passed as a lambda.
 */
fun interface RewardVerifyCallback {
    fun onRewardVerified()
}
