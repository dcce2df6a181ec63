/*
 * Defines the three hooks an Application calls to build its image loader and to run its two start
 * phases.
 */
package app.core

import android.app.Application
import android.content.Context
import coil.ImageLoader

/** What the Application runs at start: [preInit] from attachBaseContext, [init] from onCreate. */
interface AppInitializer {
    fun createImageLoader(context: Context): ImageLoader
    fun preInit(application: Application)
    fun init(application: Application)
}
