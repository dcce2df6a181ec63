/*
 * Keeps a Context in one shared, lazily created instance; reading appContext before init throws,
 * since it is lateinit.
 */
package app.appcontext

import android.content.Context

class AppContextHolder {
    lateinit var appContext: Context

    fun requireAppContext(): Context = appContext

    fun init(context: Context) {
        appContext = context
    }

    companion object {
        val getInstanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppContextHolder() }
        fun getInstance() = getInstanceLazy.value
    }
}
