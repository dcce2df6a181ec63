/*
 * Collects what an ad SDK object knows about its ad for the load report, and keeps the settings
 * that the gathering code reads. init must run before the context or debug flag is used, while the
 * two setters may run at any time. Both gather calls turn the finders' map into a report with
 * string keys and no nulls. Any Exception on the way becomes a logged failure and a null result.
 */
package com.b.w.core.detail

import ad.gather.AdGatherFinder
import ad.gather.PangleGather
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import logging.AdLogger as AdLog

/**
 * Entry of the ad-info gathering module: holds its context, debug flag and plugin switch, and reads
 * what an ad SDK's ad object knows about the ad (by reflection, see [AdGatherFinder]) as a map for
 * the load report. A failed gathering gives null.
 */
object GatherEntry {
    var context: Context? = null
        private set
    var isDebug: Boolean = false
        private set
    var pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch? = null
        private set
    var ylhBiddingNetworkName: String? = null
        private set

    @JvmStatic
    fun init(context: Context, isDebug: Boolean) {
        // Keeps the application context where there is one, so that this object never holds an
        // activity.
        this.context = context.applicationContext ?: context
        this.isDebug = isDebug
    }

    @JvmStatic
    fun setCheckPanglePluginVersionExistingSwitch(pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch?) {
        this.pluginVersionSwitch = pluginVersionSwitch
    }

    /** The network name under which the GDT (YLH) bidding is reported. */
    @JvmStatic
    fun setYlhBiddingNetworkName(name: String) {
        ylhBiddingNetworkName = name
    }

    /** The facts of the ad that [ad] carries (for a mediated ad, of the winning network's ad). */
    @JvmStatic
    fun gather(ad: Any?): Map<String, Any>? {
        // Only Exception is caught, so an Error thrown by a finder still propagates to the caller.
        return try {
            toReport(AdGatherFinder.gatherAdInfo(ad))
        } catch (e: Exception) {
            failed("gather", e)
            null
        }
    }

    /** The CSJ (TT) ad object's own facts, read with the Pangle plugin's field config. */
    @JvmStatic
    fun gatherTTValue(ad: Any?): Map<String, Any>? {
        return try {
            toReport(PangleGather.gather(ad))
        } catch (e: Exception) {
            failed("gatherTTValue", e)
            null
        }
    }

    /** The request id of the ad that [ad] carries, as its gathered facts give it; null when none. */
    @JvmStatic
    fun getRequestId(ad: Any?): String? = gather(ad)?.get(REQUEST_ID)?.toString()

    /**
     * The ad object of the network that filled a TopOn ad source ([adInfo] holds it), with the
     * source's network firm id; the object is null when the info holds none.
     */
    @JvmStatic
    fun getRealAdFromTopon(adInfo: ATAdInfo): Pair<Int, Any?>? {
        // Scans only the fields that the runtime class of adInfo declares itself, and skips any
        // field that cannot be read. It takes the first non-null value whose class name starts
        // with one of NETWORK_PACKAGES; for example, a value of a class under "com.kwad." matches.
        val ad = adInfo.javaClass.declaredFields.asSequence()
            .mapNotNull { field -> runCatching { field.isAccessible = true; field.get(adInfo) }.getOrNull() }
            .firstOrNull { value -> NETWORK_PACKAGES.any { value.javaClass.name.startsWith(it) } }
        // Always returns a pair, even when no field matched.
        return adInfo.networkFirmId to ad
    }

    private const val REQUEST_ID = "request_id"
    private val NETWORK_PACKAGES = listOf("com.qq.e.", "com.bytedance.", "com.kwad.", "com.baidu.")

    private fun toReport(map: Map<*, *>?): Map<String, Any>? {
        if (map == null) return null
        // LinkedHashMap keeps the finder's key order. Pairs with a null key or a null value are
        // dropped, and the other keys become strings: {1: "a", "b": null} becomes {"1": "a"}. An
        // empty map stays an empty map rather than becoming null.
        val report = LinkedHashMap<String, Any>()
        for ((key, value) in map) {
            if (key != null && value != null) report[key.toString()] = value
        }
        return report
    }

    // Debug mode logs a failed gathering with its stack trace.
    private fun failed(what: String, e: Exception) {
        // Outside debug mode only the exception's toString is logged, at warning level.
        if (isDebug) AdLog.error("$what failed", e) else AdLog.warn("$what failed: $e")
    }
}
