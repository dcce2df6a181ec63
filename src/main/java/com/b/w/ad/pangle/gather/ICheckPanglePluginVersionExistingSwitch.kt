package com.b.w.ad.pangle.gather

/**
 * The app's switch for checking that the Pangle plugin version exists, handed to
 * [com.b.w.core.detail.GatherEntry.setCheckPanglePluginVersionExistingSwitch]. The code uses no
 * member of it.
 */
interface ICheckPanglePluginVersionExistingSwitch
