package com.b.w.ad.pangle.gather

/** Host switch handed to the gathering module: whether to check for the Pangle plugin version. */
interface ICheckPanglePluginVersionExistingSwitch
