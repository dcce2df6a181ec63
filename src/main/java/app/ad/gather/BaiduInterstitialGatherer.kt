/*
 * Reads the interstitial ad's JSONObject through the same nested field chain and converts it to a
 * Map with MapBuilder. It returns null when nothing is found or an exception occurs.
 */
package app.ad.gather

import ad.info.Accessor as AdFieldAccess
import adfieldmapper.MapBuilder
import ad.gather.AdGatherer as Gatherer
import logging.AdLogger as AdLog
import org.json.JSONObject

/**
 * 百度插屏采集器
 * 读取 mAdProd.m.adProdTemplate.f.o 处的 JSONObject 并转为 Map
 */
object BaiduInterstitialGatherer : Gatherer {

    override fun gather(adObj: Any?): Map<*, *>? {
        return try {
            val o = AdFieldAccess.of(adObj)
                .getByFieldName("mAdProd").getByFieldName("m")
                .getByFieldName("adProdTemplate").getByFieldName("f").getByFieldName("o")
                .typed(JSONObject::class.java)
            // The builder is created and filled only when the lookup produced an object.
            if (o != null) {
                val builder = MapBuilder()
                builder.fill(o as JSONObject)
                builder.build()
            } else null
        } catch (e: Exception) {
            // Errors are logged with an interstitial-specific message so their source is
            // identifiable.
            AdLog.error("BaiduInterstitialGather error", e)
            null
        }
    }

}
