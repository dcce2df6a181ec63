/*
 * Maps a TopOn ad's network firm id to a key in AdConfigStore, then reads that config's name or
 * platform id.
 */
package ads.topon.interstitial

import ad.config.AdConfigStore
import com.anythink.core.api.ATAdInfo

/**
 * Only three firm ids have a name, and any other id or a null receiver gives an empty string.
 */
fun ATAdInfo?.getSourceName(): String {
    val config = when (this?.getNetworkFirmId()) {
        15 -> AdConfigStore.getConfig(1)
        8 -> AdConfigStore.getConfig(2)
        22 -> AdConfigStore.getConfig(3)
        else -> null
    }
    return config?.name ?: ""
}

/**
 * A null or unlisted firm id returns fallbackId, or 0 when that is null, so getSourceCode with a
 * null adType gives 0. A listed id needs a stored config, because the !! throws if getConfig
 * returns null.
 */
fun ATAdInfo?.getAdSlotId(fallbackId: Int? = 0): Int {
    return when (this?.getNetworkFirmId()) {
        15 -> AdConfigStore.getConfig(1)!!.platformId
        2 -> AdConfigStore.getConfig(8)!!.platformId
        8 -> AdConfigStore.getConfig(2)!!.platformId
        6 -> AdConfigStore.getConfig(6)!!.platformId
        22 -> AdConfigStore.getConfig(3)!!.platformId
        28 -> AdConfigStore.getConfig(5)!!.platformId
        29 -> AdConfigStore.getConfig(7)!!.platformId
        101483 -> AdConfigStore.getConfig(1001)!!.platformId
        101603 -> AdConfigStore.getConfig(1001)!!.platformId
        35 -> AdConfigStore.getConfig(1000)!!.platformId
        else -> fallbackId ?: 0
    }
}

/** The own platform id of a TopOn ad source, as the source-level reports give it. */
object AdSourceHelper {
    fun getSourceCode(adInfo: ATAdInfo?, adType: Int?): Int = adInfo.getAdSlotId(adType)
}
