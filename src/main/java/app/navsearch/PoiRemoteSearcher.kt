/*
 * Searches points of interest through a remote API and passes the results to a PoiSearchListener.
 * Each search method builds a parameter map and has Signer add common parameters and a signature.
 * It then launches a coroutine that fetches the response as a String and runs it through
 * parseResult. Only a result with code 200 reaches the listener; other results go to ToastLogger,
 * and flow errors are only logged. Both methods return before the request finishes.
 */
package app.navsearch

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import preload.AdPreloader
import app.channel.reader.ChannelManager
import app.envcheck.ConfigSnapshot
import app.request.ApiCaller
import logging.AdLogger
import app.network.parser.Parsers
import app.signing.Signer
import app.strings.StringLookup as Messages
import toast.ToastLogger
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * mapProvider is sent unchanged as the first parameter of every request from both methods.
 */
class PoiRemoteSearcher(private val mapProvider: String): PoiSearcher {
    /**
     * Queries by latitude, longitude and radius, and, unlike searchPoi, logs each returned item
     * before mapping it.
     */
    override fun searchPoiNearby(
        currentLocation: LocationInfo,
        keyword: String?,
        page: Int,
        radius: Int,
        poiResultListener: PoiSearchListener
    ) {
        val params = mutableMapOf<String, Any?>().apply {
            put(Messages.decode("", ""), mapProvider)
            put(Messages.decode("", ""), keyword)
            put(Messages.decode("", ""), currentLocation.latitude)
            put(Messages.decode("", ""), currentLocation.longitude)
            put(Messages.decode("", ""), radius)
            AdPreloader.getInstance().preload()
            put(Messages.decode("", ""), ConfigSnapshot.getVersion())
            put(Messages.decode("", ""), ChannelManager.getChannel())
            put(Messages.decode("", ""), page)
            put(Messages.decode("", ""), 20)
        }.let {
            // Adds the common request parameters
            Signer.addParams(it)
        }

        // The signature is made only after Signer.addParams has added the common parameters, and
        // it is stored in the same map that buildRequest then sends.
        params[Messages.decode("", "")] = Signer.sign(params)

        // The coroutine belongs to the whole process rather than to a screen, so the listener can
        // be called after the caller's UI is gone; lifecycleScope collects on the main dispatcher,
        // so the listener and toast run there.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // A failure in the flow is caught and only logged, so the listener gets no call and no
            // toast is shown.
            ApiCaller.toFlow(
                Signer.buildRequest(Messages.decode("", ""), params),
                Parsers.wrap<String>(typeOf<String>().javaType)
            )
                .catch { throwable ->
                    AdLogger.getLogger(Messages.decode("", "")).e(throwable.toString())
                }.collect {
                    AdLogger.getLogger(Messages.decode("", "")).d(Messages.decode("", "") + it)
                    val result = parseResult(it)
                    val list: List<LocationInfo>?
                    if (result != null && result.code == 200) {
                        result.page?.items?.forEach { item ->
                            AdLogger.getLogger(Messages.decode("", "")).d(Messages.decode("", "") + item)
                        }

                        list = result.page?.items?.map {
                            it!!.toLocationInfo()
                        }
                        // The list is null when the result has no page or no items, and the
                        // listener still receives that null along with the requested page.
                        poiResultListener.onPoiResult(list, page)
                    } else {
                        // Reached for a null parse result or any code other than 200, such as 404;
                        // with a null result the toast gets a null message, and the listener is
                        // never called.
                        ToastLogger.show(result?.message)
                    }
                }
        }
    }

    /**
     * Follows the same flow as searchPoiNearby, but searches by currentLocation.city instead of
     * coordinates and radius, and logs the signed parameter map before sending.
     */
    override fun searchPoi(
        currentLocation: LocationInfo,
        keyword: String?,
        page: Int,
        poiResultListener: PoiSearchListener
    ) {
        val params = mutableMapOf<String, Any?>().apply {
            put(Messages.decode("", ""), mapProvider)
            put(Messages.decode("", ""), keyword)
            put(Messages.decode("", ""), currentLocation.city)
            AdPreloader.getInstance().preload()
            put(Messages.decode("", ""), ConfigSnapshot.getVersion())
            put(Messages.decode("", ""), ChannelManager.getChannel())
            put(Messages.decode("", ""), page)
            put(Messages.decode("", ""), 20)
        }.let {
            // Adds the common request parameters
            Signer.addParams(it)
        }

        params[Messages.decode("", "")] = Signer.sign(params)
        AdLogger.getLogger(Messages.decode("", "")).d(Messages.decode("", "") + params)

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            ApiCaller.toFlow(
                Signer.buildRequest(Messages.decode("", ""), params),
                Parsers.wrap<String>(typeOf<String>().javaType)
            )
                .catch { throwable ->
                    AdLogger.getLogger(Messages.decode("", "")).e(throwable.toString())
                }.collect {
                    AdLogger.getLogger(Messages.decode("", "")).d(Messages.decode("", "") + it)
                    val result = parseResult(it)
                    val list: List<LocationInfo>?
                    if (result != null && result.code == 200) {
                        list = result.page?.items?.map {
                            it!!.toLocationInfo()
                        }
                        // As in searchPoiNearby, a missing page or item list passes null to the
                        // listener.
                        poiResultListener.onPoiResult(list, page)
                    } else {
                        ToastLogger.show(result?.message)
                    }
                }
        }
    }
}
