/*
 * Publishes the main screen's tab list through a state flow. loadTabs starts ad preloading, then
 * chooses four function codes by the environment and ad-session checks and hands them to
 * TabFactory, which turns each code into a tab item.
 */
package app.ad.json

import base.BaseViewModel
import preload.AdPreloader
import app.bus.AdSessionState
import app.envcheck.EnvChecker
import app.strings.StringLookup
import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow

class MainViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Empty until loadTabs runs; each call replaces the whole list rather than appending.
     */
    val tabs = MutableStateFlow<List<TabItem>>(listOf())

    /**
     * 加载多个页面Tab
     */
    fun loadTabs(){
        AdPreloader.getInstance().preload()
        // The first list is used only when the environment check passes and no ad session is
        // active; otherwise the second list is used.
        val tabs =
            if (EnvChecker.isEnvOk() && !AdSessionState.isActive()) {
                listOf(
                    StringLookup.lookup("", ""),
                    StringLookup.lookup("", ""),
                    StringLookup.lookup("", ""),
                    StringLookup.lookup("", "")
                )
            } else {
                listOf(
                    StringLookup.lookup("", ""),
                    StringLookup.lookup("", ""),
                    StringLookup.lookup("", ""),
                    StringLookup.lookup("", "")
                )
            }
        this.tabs.value = TabFactory.buildTabs(tabs)
    }
}
