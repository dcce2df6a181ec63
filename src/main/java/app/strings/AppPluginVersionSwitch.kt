package app.strings

import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch

/** The app's switch handed to the gathering module. */
class AppPluginVersionSwitch : ICheckPanglePluginVersionExistingSwitch
