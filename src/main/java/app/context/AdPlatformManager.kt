/*
 * Keeps one shared ad strategy and chooses which one is in effect: the one pushed through
 * setStrategy or saved in preferences, unless the cluster config asks for its default. Parsing or
 * returning a strategy loads the content workshops it lists, and getPlatformAppId reads app ids
 * from whichever strategy getConfig picks.
 */
package app.context

import ad.cache.WorkshopRegistry
import ad.strategy.AdStrategy
import ad.strategy.parseAdStrategy
import logging.AdLogger
import settings.AppPreferences
import app.strings.StringLookup as Messages

class AdPlatformManager {


    companion object {
        /**
         * Built once, on first access, under a lock.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdPlatformManager() }
        fun getInstance(): AdPlatformManager {
            return lazyInstance
        }
    }

    /**
     * Pushed or saved strategy, cached after its first parse.
     */
    private var strategyConfig: AdStrategy? = null

    private var defaultConfig: AdStrategy? = null


    /**
     * Returns null when there is no config or no entry for the code.
     */
    fun getPlatformAppId(platformCode: Int): String? {
        return getConfig()?.platformInfo?.get(platformCode).also {
            AdLogger.tag(Messages.decode("", "")).d(Messages.decode("", "") + it)
        }
    }


    // A stored strategy wins unless the cluster config asks for the default one
    fun getConfig(): AdStrategy? {
        if (!DeviceUtils.clusterConfigOrDefault().isDefaultStrategy) {
            // A cached strategy re-runs applyPlatforms on every call, so workshops that are still
            // not fully loaded get another load.
            if (strategyConfig != null) {
                strategyConfig.apply {
                    applyPlatforms(this?.contents)
                }
                return strategyConfig
            } else {
                // An empty saved string means nothing was stored, and control falls through to the
                // default strategy.
                val strategy = AppPreferences.getInstance().getString(key, "")
                if (!strategy.isNullOrEmpty()) {
                    strategyConfig = parseAdStrategy(strategy)
                    strategyConfig.apply {
                        applyPlatforms(this?.contents)
                        AdLogger.tag(Messages.decode("", "")).d(Messages.decode("", "") + strategyConfig)
                    }
                    return strategyConfig
                }
            }
        }
        if(defaultConfig != null){
            return defaultConfig
        }else{
            val strategy = DeviceUtils.clusterConfigOrDefault().privacyConfig.strategy
            if (!strategy.isNullOrEmpty()) {
                defaultConfig = parseAdStrategy(strategy)
                defaultConfig.apply {
                    applyPlatforms(this?.contents)
                    AdLogger.tag(Messages.decode("", "")).d(Messages.decode("", "") + defaultConfig)
                }
                return defaultConfig
            }
        }
        // Reached only when no default is cached and the cluster config carries no default
        // strategy.
        return null
    }

    // Loads every listed content workshop that is not loaded yet
    private fun applyPlatforms(platformList: List<Int>?) {
        platformList?.forEach {
            val activeBuilder = WorkshopRegistry.instance.getContentWorkshop(it)
            if (activeBuilder == null) {
                AdLogger.tag(Messages.decode("", "")).w(Messages.decode("", "") + it)
            } else if (!(activeBuilder.isCoreLoaded() && activeBuilder.isLateLoaded())) {
                AdLogger.tag(Messages.decode("", "")).w(Messages.decode("", "") + it)
                activeBuilder.load(DeviceUtils.context)
            }
        }
    }

    fun setStrategy(strategy: String) {
        val config = parseAdStrategy(strategy)
        // Only a strategy that parses replaces the cached one and is saved, so a bad string leaves
        // the previous strategy in place.
        if (config != null) {
            this.strategyConfig = config
            applyPlatforms(config.contents)
            AppPreferences.getInstance().putString(key, strategy)
            AdLogger.tag(Messages.decode("", "")).d(Messages.decode("", "") + strategy)
        } else {
            AdLogger.tag(Messages.decode("", "")).w(Messages.decode("", ""))
        }
    }


    /**
     * Preferences key under which setStrategy saves the raw strategy string that getConfig reads
     * back.
     */
    private val key = Messages.decode("", "")
}
