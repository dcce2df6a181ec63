/*
 * It has one method only, so a Kotlin lambda can stand in as the callback.
 */
package app.preload

/** Called on the main thread once the ad strategy preload has finished. */
fun interface PreloadCallback {
    fun onFinished()
}
