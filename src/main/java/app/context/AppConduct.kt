/*
 * Declares a contract for setting a strategy and initializing with application config.
 */
package app.context

import android.app.Application

interface AppConduct {
    fun setStrategy(strategy: String)
    fun initialize(application: Application, clusterConfig: ClusterConfig)
}
