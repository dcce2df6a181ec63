package ads.cache

import ad.config3.AdConfig2

interface AdLoadCallback {
    fun onLoaded(adReq: AdConfig2?)
}
