package adcache

import ad.cache.BaseAdFlyweight

/** Load report of an ad at its price (eCPM in cents). */
fun BaseAdFlyweight.reportAdLoad(price: String) = reportBidPrice(price)

/** Exposure report of an ad at its price. */
fun BaseAdFlyweight.reportAdShow(price: String) = exposureWithPrice(price)

/** Click report of an ad at its price. */
fun BaseAdFlyweight.reportAdClick(price: String) = clickWithPrice(price)
