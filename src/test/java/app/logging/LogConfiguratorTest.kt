/*
 * Checks that the printable switch gates log output. While printable is off, a tagged log call
 * leaves nothing in Robolectric's ShadowLog. After setPrintable(true), a warn call is recorded
 * exactly once, at the Log.WARN level.
 */
package app.logging

import logging.AdLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogConfiguratorTest {
    @Test
    fun printsOnlyWhilePrintable() {
        LogConfigurator.configure(LogConfigurator.ConfigBuilder().apply { printable = false })
        AdLogger.withTag("T1").log("hidden")
        assertTrue(ShadowLog.getLogsForTag("T1").isEmpty())

        LogConfigurator.setPrintable(true)
        AdLogger.forTag("T1").warn("shown")
        val logs = ShadowLog.getLogsForTag("T1")
        assertEquals(listOf("shown"), logs.map { it.msg })
        assertEquals(android.util.Log.WARN, logs[0].type)
    }
}
