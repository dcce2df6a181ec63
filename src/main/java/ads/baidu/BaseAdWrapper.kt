package ads.baidu

import ad.cache.AdInfo
import ad.cache.BaseAdFlyweight

/** Base of the Baidu (platform 3) flyweights. */
abstract class BaseAdWrapper(adInfo: AdInfo) : BaseAdFlyweight(adInfo)
