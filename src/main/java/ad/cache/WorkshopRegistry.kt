/*
 * A process-wide registry filled by registration calls and read when building ads or content; a
 * second add for the same platform id replaces the first.
 */
package ad.cache

import app.loader.ModuleLoader
import java.util.concurrent.ConcurrentHashMap

/** Keeps one [AdWorkshop] and one content [ModuleLoader] per platform id. */
class WorkshopRegistry private constructor() {
    private val adWorkshops = ConcurrentHashMap<Int, AdWorkshop>()
    private val contentWorkshops = ConcurrentHashMap<Int, ModuleLoader>()

    fun addAdWorkshop(platformId: Int, adWorkshop: AdWorkshop) {
        adWorkshops[platformId] = adWorkshop
    }

    /**
     * A null platform id yields null without a lookup.
     */
    fun getAdWorkshop(platformId: Int?): AdWorkshop? = platformId?.let { adWorkshops[it] }

    fun addContentWorkshop(platformId: Int, contentWorkshop: ModuleLoader) {
        contentWorkshops[platformId] = contentWorkshop
    }

    fun getContentWorkshop(platformId: Int): ModuleLoader? = contentWorkshops[platformId]

    companion object {
        /**
         * Created once, on first access; the synchronized lazy keeps concurrent first calls from
         * making two registries.
         */
        @JvmStatic
        val instance: WorkshopRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WorkshopRegistry() }
    }
}
