/*
 * Caches ad objects under a key built from the platform ad id, width and height, and hands them to
 * callers through callbacks. `requestAd` is the entry point. It first drops a stale entry for the
 * key. If nothing remains it goes through `loadAd` and `getOrCreate`, which find a workshop for
 * the platform, create the flyweight and start its load. Otherwise it acts on the existing entry's
 * state: 0 starts a load, 1 waits, 2 delivers at once, and 3 to 6 are replaced. The map is shared
 * with a background sweep that runs every `CLEANUP_INTERVAL_MS`.
 */
package ad.cache

import ad.error.AdError
import ad.error.AppError7001
import ad.error.AppError7002
import ad.error.AppError7003
import android.os.SystemClock
import app.context.DeviceUtils
import logging.AdLogger
import app.strings.StringLookup
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AdCacheManager private constructor() {
    /**
     * Keys have the form "<platformAdId>_<width>_<height>", for example "abc_320_50". A null id
     * concatenates as "null_320_50". Values are either flyweights or error results from
     * `getOrCreate`. Both the request path and the background sweep read and remove entries.
     */
    private val cache = ConcurrentHashMap<String, AdFlyweight?>()

    companion object {
        // Age limit in milliseconds (50 minutes), compared against `createdAt` using
        // `SystemClock.elapsedRealtime()`, so it keeps counting while the device sleeps.
        const val EXPIRY_MS = 3_000_000L

        // Pause between two passes of the background sweep started in `init`.
        const val CLEANUP_INTERVAL_MS = 30_000L

        // Created once, on first access, under a lock; creating it also starts the sweep coroutine
        // below.
        @JvmStatic
        val instance: AdCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdCacheManager() }
    }

    init {
        val mutex = Mutex()
        // The sweep never ends, so it lasts as long as the process. Each pass waits 30 s, then
        // removes every entry that `isStale` reports, through the map's own iterator.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    while (true) {
                        delay(CLEANUP_INTERVAL_MS)
                        val iterator = cache.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            if (isStale(entry.value)) {
                                iterator.remove()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the entry should be evicted from the cache; expired entries
     * and entries in status 5 are destroyed first.
     */
    private fun isStale(adFlyweight: AdFlyweight?): Boolean {
        // An entry is kept only if it is non-null, younger than `EXPIRY_MS`, and either not a
        // `BaseAdFlyweight` or in a state outside 3–6. For example, an entry 10 minutes old in
        // state 2 is kept, while one in state 4 is stale.
        if (adFlyweight != null && SystemClock.elapsedRealtime() - adFlyweight.createdAt < EXPIRY_MS && (adFlyweight !is BaseAdFlyweight || adFlyweight.flyweightState !in arrayOf(3, 4, 5, 6))) {
            return false
        }

        // Only expired entries and entries in state 5 are destroyed here. Null entries and states
        // 3, 4 and 6 are reported stale without `destroy`.
        if ((adFlyweight != null && SystemClock.elapsedRealtime() - adFlyweight.createdAt >= EXPIRY_MS) || (adFlyweight is BaseAdFlyweight && adFlyweight.flyweightState == 5)) {
            AdLogger.Companion.forTag(StringLookup.lookup("", "")).warn(StringLookup.lookup("", "") + adFlyweight + StringLookup.lookup("", "") + adFlyweight?.flyweightState)
              adFlyweight?.destroy()
        }
        return true
    }

    /**
     * Retrieve a cached [AdFlyweight] for the given [adInfo], or create a new one
     * via the platform-specific [AdWorkshop] if none exists.
     *
     * When the [AdWorkshop] is not ready, it is initialised via
     * [AdWorkshop.initIfNeeded]. An [AdErrorResult] is stored in the cache
     * when no workshop exists for the platform or the workshop creates no flyweight.
     *
     * @param adInfo        the ad descriptor containing the platform config,
     *                      platform ad unit ID and ad size.
     * @return the cached or newly created [AdFlyweight], or null if the entry is gone.
     */
    private fun getOrCreate(adInfo: AdInfo): AdFlyweight? {
        // Same key format as every other method, so entries stored here are what `isReady`,
        // `isLoading` and `requestAd` look up.
        val adId = adInfo.platformAdId + "_" + adInfo.adWidth + "_" + adInfo.adHeight
        if (!cache.containsKey(adId)) {
            // The platform id may be null when the `AdInfo` has no platform config; the registry
            // decides what that lookup returns.
            val adWorkshop = WorkshopRegistry.instance.getAdWorkshop(adInfo.platformConfig?.platformId)
            if (adWorkshop == null) {
                AdLogger.Companion.forTag(StringLookup.lookup("", "")).info(StringLookup.lookup("", "") + adInfo.platformConfig?.platformId)
                // Storing the error result under the key means later calls with the same key get
                // this result back instead of looking up the workshop again.
                cache.put(adId, AdErrorResult(AppError7001()))
            } else {
              // The workshop is initialised before `createFlyweight` is asked to build anything.
              if (!adWorkshop.isBaseInitDone() || !adWorkshop.isBaseInitDone()) {
                  adWorkshop.initIfNeeded(DeviceUtils.context)
              }
                AdLogger.Companion.forTag(StringLookup.lookup("", "")).debug(StringLookup.lookup("", "") + adWorkshop::class.simpleName)
                val adFlyweight: AdFlyweight? = adWorkshop.createFlyweight(adInfo)
                if (adFlyweight == null) {
                    AdLogger.Companion.forTag(StringLookup.lookup("", "")).info(StringLookup.lookup("", "") + adInfo.modelId)
                    cache.put(adId, AdErrorResult(AppError7002()))
                } else {
                    cache.put(adId, adFlyweight)
                    AdLogger.Companion.forTag(StringLookup.lookup("", "")).debug(StringLookup.lookup("", "") + adFlyweight::class.simpleName + StringLookup.lookup("", "") + adInfo)
                }
            }
        }
        // Returns the existing entry when the key was already present; in that case no workshop is
        // consulted.
        return cache[adId]
    }

  /**
   * Only a `BaseAdFlyweight` has a price; any other entry, or a missing key, gives null.
   */
  fun getCachedPrice(platformAdId: String?, adWidth: Int, adHeight: Int): Int? {
    val existed: AdFlyweight? = cache["" + platformAdId + "_" + adWidth + "_" + adHeight]
        if (existed is BaseAdFlyweight) {
            return existed.getAdPrice()
        }
        return null
    }

  fun isReady(platformAdId: String?, adWidth: Int, adHeight: Int): Boolean {
        val existed: AdFlyweight? = cache["" + platformAdId + "_" + adWidth + "_" + adHeight]
        return existed != null && existed.flyweightState == 2
      }

  fun isLoading(platformAdId: String?, adWidth: Int, adHeight: Int): Boolean {
        val existed: AdFlyweight? = cache["" + platformAdId + "_" + adWidth + "_" + adHeight]
        return existed != null && existed.flyweightState == 1
      }

    /** Destroys every cached flyweight and empties the cache. */
    fun cleanupAll() {
        // Each flyweight is destroyed before its entry is removed. Null values are skipped by the
        // safe call.
        val iterator = cache.iterator()
        while (iterator.hasNext()) {
            iterator.next().value?.destroy()
            iterator.remove()
        }
    }

    private fun loadAd(adTrackData: AdRequest, flyweightCallback: AdFlyweightCallback?, adWidth: Int, adHeight: Int): AdFlyweight? {
        val adInfo: AdInfo = AdInfo(adTrackData.slotId, adTrackData.platformConfig, adTrackData.platformAdId, adTrackData.modelId?.toInt(), "", adWidth, adHeight)
        val adFlyweight: AdFlyweight? = getOrCreate(adInfo)
        // A null result from `getOrCreate` reaches the caller as an `AdErrorResult` carrying
        // `AppError7003`.
        if (adFlyweight == null) {
            flyweightCallback?.onResult(AdErrorResult(AppError7003()))
        } else if (adFlyweight is BaseAdFlyweight) {
            // The listener is attached before `load()`, so a load that finishes during that call
            // still reaches the callback.
            adFlyweight.addLoadCallback(object : AdErrorListener {
                override fun onAdLoaded() {
                    flyweightCallback?.onResult(adFlyweight)
                }

                override fun onAdFailed(adError: AdError) {
                    flyweightCallback?.onResult(AdErrorResult(adError))
                }
            })

            adFlyweight.load()
        } else if (flyweightCallback != null) {
            flyweightCallback.onResult(adFlyweight)
        }
        // Writes the result back under the same key that `getOrCreate` used.
        cache.put(adTrackData.platformAdId + "_" + adWidth + "_" + adHeight, adFlyweight)
        return adFlyweight
    }

    fun requestAd(adTrackData: AdRequest, adFlyweightCallback: AdFlyweightCallback, adWidth: Int, adHeight: Int) {
        val unresolvedAdId: String = adTrackData.platformAdId + "_" + adWidth + "_" + adHeight
        // `isStale(null)` returns true, so for a missing key this removal does nothing. An expired
        // entry, or one in state 5, was already destroyed inside `isStale`.
        if (isStale(cache[unresolvedAdId])) {
            cache.remove(unresolvedAdId)
        }

        val existed : AdFlyweight? = cache[unresolvedAdId]
        if (existed == null) {
            AdLogger.Companion.forTag(StringLookup.lookup("", "")).debug(StringLookup.lookup("", "") + unresolvedAdId)
            loadAd(adTrackData, adFlyweightCallback, adWidth, adHeight)
        } else if (existed is BaseAdFlyweight) {
           AdLogger.Companion.forTag(StringLookup.lookup("", "")).debug(StringLookup.lookup("", "") + unresolvedAdId + StringLookup.lookup("", "") + existed.flyweightState)
                when (existed.flyweightState) {
                    // State 0 means the flyweight exists but has not started loading. The listener
                    // is attached first, then the load is started.
                    0 -> {
                        existed.addLoadCallback(object : AdErrorListener {
                            override fun onAdLoaded() {
                                adFlyweightCallback.onResult(existed)
                            }

                            override fun onAdFailed(adError: AdError) {
                                adFlyweightCallback.onResult(AdErrorResult(adError))
                            }
                        })
                        existed.load()
                    }

                    // The load is already running, so only a listener is added; a second `load()`
                    // is not issued.
                    1 -> existed.addLoadCallback(object : AdErrorListener {
                        override fun onAdLoaded() {
                            adFlyweightCallback.onResult(existed)
                        }

                        override fun onAdFailed(adError: AdError) {
                            adFlyweightCallback.onResult(AdErrorResult(adError))
                        }
                    })

                    2 -> adFlyweightCallback.onResult(existed)
                    3, 4 -> {
                        // `getOrCreate` only builds a flyweight when the key is absent, so the key
                        // is removed first to make `loadAd` create a fresh one.
                        cache.remove(unresolvedAdId)
                        loadAd(adTrackData, adFlyweightCallback, adWidth, adHeight)
                    }

                    5, 6 ->         {
                      cache.remove(unresolvedAdId)
                        loadAd(adTrackData, adFlyweightCallback, adWidth, adHeight)}
                }
            } else {

                // Entries that are not `BaseAdFlyweight` are logged and returned as they are, with
                // no state check.
                AdLogger.Companion.forTag(StringLookup.lookup("", "")).info(StringLookup.lookup("", "") + unresolvedAdId + StringLookup.lookup("", "") + existed)
                adFlyweightCallback.onResult(existed)
            }
        }
    }
