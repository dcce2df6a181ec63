/*
 * Shared base for the Kuaishou wrappers: it builds the KsScene once, from the ad's platform id,
 * and subclasses can adjust the builder.
 */
package ads.kuaishou

import ad.cache.AdInfo
import ad.cache.BaseAdFlyweight
import com.kwad.sdk.api.KsScene

abstract class KsBaseAd(adInfo: AdInfo) : BaseAdFlyweight(adInfo) {

    private val sceneLazy = lazy {
        // This runs on the first read of scene. A null platformAdId gives scene id 0, and a
        // non-numeric id makes toLong throw.
        configureScene(KsScene.Builder(adInfo.platformAdId?.toLong() ?: 0L))
            .build()
    }

    protected open fun configureScene(builder: KsScene.Builder): KsScene.Builder = builder

    val scene: KsScene
        get() = sceneLazy.value

    protected fun formatEcpm(originalECPM: Int?): String {
        return (originalECPM ?: 0).toString()
    }
}
