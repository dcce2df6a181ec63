/*
 * Static entry point: initialization and strategy updates go to AppConductProxy.conduct, while
 * workshop registration and lookup go to WorkshopRegistry.instance.
 */
package app.context

import ad.cache.AdWorkshop
import ad.cache.WorkshopRegistry
import android.app.Application
import app.loader.ModuleLoader

object AdSdk {
    @JvmStatic
    fun init(application: Application, clusterConfig: ClusterConfig) {
        // Later calls are ignored, so the first application and cluster config passed in are the
        // ones used.
        if (initialized) {
            return
        }
        initialized = true
        AppConductProxy.conduct.initialize(application, clusterConfig)
    }

    @JvmStatic
    fun setStrategy(strategy: String){
        AppConductProxy.conduct.setStrategy(strategy)
    }


    fun addContentWorkshop(platformId: Int, contentWorkshop: ModuleLoader) {
        WorkshopRegistry.instance.addContentWorkshop(platformId, contentWorkshop)
    }

    fun addAdWorkshop(platformId: Int, adWorkshop: AdWorkshop) {
        WorkshopRegistry.instance.addAdWorkshop(platformId, adWorkshop)
    }

    fun getAdWorkshop(platformId: Int): AdWorkshop? {
        return WorkshopRegistry.instance.getAdWorkshop(platformId)
    }


    /**
     * Set by the first init call and never reset.
     */
    private var initialized = false
}
