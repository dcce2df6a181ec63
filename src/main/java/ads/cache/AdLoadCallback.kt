package ads.cache

import ad.strategy.AdStrategy

interface AdLoadCallback {
    fun onLoaded(adReq: AdStrategy?)
}
