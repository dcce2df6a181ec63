package app.context

import android.app.Application
import com.b.w.core.detail.GatherEntry

class GatherInitializer : GatherApi {
    override fun setStrategy(strategy: String) {
        val adPlatformManager = AdPlatformManager.getInstanceLazy()
        adPlatformManager.setStrategy(strategy)
        // Re-initialise gathering with the stored context and debug flag
        val context = DeviceUtils.context
        val isDebug = DeviceUtils.config!!.isDebug
        GatherEntry.init(context, isDebug)
    }

    override fun initialize(app: Application, config: ClusterConfig) {
        DeviceUtils.context = app
        DeviceUtils.config = config
        if (config.pluginVersionSwitch != null){
            GatherEntry.setCheckPanglePluginVersionExistingSwitch(config.pluginVersionSwitch)
        }
    }

}
