package com.b.w.core.detail

import android.content.Context
import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch

/** Entry of the ad-info gathering module: holds its context, debug flag and plugin switch. */
object GatherEntry {
    var context: Context? = null
        private set
    var isDebug: Boolean = false
        private set
    var pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch? = null
        private set

    @JvmStatic
    fun init(context: Context, isDebug: Boolean) {
        this.context = context.applicationContext ?: context
        this.isDebug = isDebug
    }

    @JvmStatic
    fun setCheckPanglePluginVersionExistingSwitch(pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch?) {
        this.pluginVersionSwitch = pluginVersionSwitch
    }
}
