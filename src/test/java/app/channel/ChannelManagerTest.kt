/*
 * Checks how ChannelManager picks a channel. The manifest's CHANNEL metadata wins over the APK's
 * zip comment, and the zip comment wins over the default given to init. getChannel reads its
 * sources again on every call, so a source added after an earlier call changes the next answer.
 * setUp clears the initialized flag by reflection and calls init again, so every test starts from
 * the same default.
 */
package app.channel

import android.app.Application
import android.os.Bundle
import app.channel.reader.ChannelManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ChannelManagerTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // ChannelManager keeps its first init for the whole process; start each test afresh
        ChannelManager::class.java.getDeclaredField("initialized")
            .apply { isAccessible = true }.setBoolean(ChannelManager, false)
        ChannelManager.init(app, "default-ch")
    }

    @Test
    fun firstReaderWithAChannelWins() {
        // an APK that VasDolly gave a channel in its zip comment (channel, length, magic)
        val apk = File.createTempFile("channel", ".apk")
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("classes.dex"))
            it.closeEntry()
            // The comment holds the channel text, then its length, 7, written as two bytes with
            // the low byte first, then a marker string.
            it.setComment("store-b" + 7.toChar() + 0.toChar() + "ltlovezh")
        }
        // Pointing sourceDir at the temporary file makes that file the APK the zip-comment reader
        // opens.
        app.applicationInfo.sourceDir = apk.path
        assertEquals("store-b", ChannelManager.getChannel())

        // The metadata value is stored as the int 1007 and comes back as the string "1007", and it
        // now outranks the zip comment.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData = Bundle().apply { putInt("CHANNEL", 1007) }
        assertEquals("1007", ChannelManager.getChannel())
    }

    @Test
    fun defaultWhenNoReaderHasAChannel() {
        assertEquals("default-ch", ChannelManager.getChannel())
    }
}
