/*
 * Links the host app to the gathering layer. initialize stores the app and config in DeviceUtils
 * and passes on any plugin-version switch. setStrategy forwards the strategy and then re-inits
 * GatherEntry from that stored state.
 */
package app.context

import android.app.Application
import com.b.w.core.detail.GatherEntry

class GatherInitializer : AppConduct {
    override fun setStrategy(strategy: String) {
        AdPlatformManager.getInstance().setStrategy(strategy)
        // Re-initialise gathering with the stored context and debug flag
        val context = DeviceUtils.context
        // The !! throws if initialize has not run, so initialize must come before setStrategy.
        val isDebug = DeviceUtils.clusterConfig!!.isDebug
        GatherEntry.init(context, isDebug)
    }

    override fun initialize(app: Application, config: ClusterConfig) {
        DeviceUtils.appContext = app
        DeviceUtils.clusterConfig = config
        if (config.pluginVersionSwitch != null){
            GatherEntry.setCheckPanglePluginVersionExistingSwitch(config.pluginVersionSwitch)
        }
    }

}
