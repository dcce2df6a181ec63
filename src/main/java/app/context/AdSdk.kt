package app.context

import ad.cache.AdLoader
import ad.cache.WorkshopRegistry
import android.app.Application
import app.loader.ModuleLoader

object AdSdk {
    @JvmStatic
    fun init(application: Application, clusterConfig: ClusterConfig) {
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

    fun addAdWorkshop(platformId: Int, adWorkshop: AdLoader) {
        WorkshopRegistry.instance.addAdWorkshop(platformId, adWorkshop)
    }

    fun getAdWorkshop(platformId: Int): AdLoader? {
        return WorkshopRegistry.instance.getAdWorkshop(platformId)
    }


    private var initialized = false
}
