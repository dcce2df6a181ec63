/*
 * Abstract base for the GDT ad classes, adding nothing to BaseAdFlyweight.
 */
package adapter.tencent

import ad.cache.AdInfo
import ad.cache.BaseAdFlyweight

abstract class BaseGdtAd(adInfo: AdInfo) : BaseAdFlyweight(adInfo) {

}
