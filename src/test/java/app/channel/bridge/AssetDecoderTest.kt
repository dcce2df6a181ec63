/*
 * Checks that readAssetBytes returns an asset's bytes exactly as stored and throws IOException
 * when no asset matches the name.
 */
package app.channel.bridge

import android.content.res.AssetManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class AssetDecoderTest {

    @Test
    fun readsAnAssetsBytesAsTheyAre() {
        val app = RuntimeEnvironment.getApplication()
        // The bytes mix zero, negative values and CR LF, any of which a text conversion would
        // change.
        val bytes = byteArrayOf(0, -1, 0x50, 0x4b, 13, 10, -128, 127)
        // Robolectric reads assets from the resource apk, which holds none: add a small apk that does
        val apk = File.createTempFile("assets", ".apk")
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/extra_config.bin"))
            it.write(bytes)
            it.closeEntry()
        }
        // addAssetPath is called by reflection to add the temporary apk to the application's
        // AssetManager, so "extra_config.bin" resolves under its assets/ folder.
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(app.assets, apk.path)

        assertArrayEquals(bytes, app.readAssetBytes("extra_config.bin"))
        // a hidden ("") asset name finds nothing: AppStartup's caller catches this
        assertThrows(IOException::class.java) { app.readAssetBytes("") }
    }
}
