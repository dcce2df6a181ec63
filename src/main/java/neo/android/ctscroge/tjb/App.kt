/*
 * Runs startup in two phases. preInit runs from attachBaseContext, before content providers and
 * onCreate. Then init and the lifecycle observer registration run in onCreate. Coil asks
 * newImageLoader for its singleton loader, which startup builds.
 */
package neo.android.ctscroge.tjb

import android.app.Application
import android.content.Context
import app.strings.AppStartup
import app.recallscene.AppLifecycleRegistrar
import coil.ImageLoader
import coil.ImageLoaderFactory

/** The manifest's Application: runs the app's start, registers the lifecycle events, and gives Coil its image loader. */
class App : Application(), ImageLoaderFactory {

    private val startup = AppStartup()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        startup.preInit(this)
    }

    override fun onCreate() {
        super.onCreate()
        startup.init(this)
        AppLifecycleRegistrar.registerObservers()
    }

    override fun newImageLoader(): ImageLoader = startup.createImageLoader(this)
}
