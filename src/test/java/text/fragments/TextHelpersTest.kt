/*
 * Checks the text helpers. The appenders write into the caller's builder and return its whole
 * text, the four-part concat writes null as "null", and the supplier thread local gives each
 * thread its own value.
 */
package text.fragments

import FenteVex.CharFlagBuilder
import app.concurrent.SupplierThreadLocal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import java.util.function.Supplier

class TextHelpersTest {
    @Test
    fun appendersWriteIntoTheCallersBuilderAndKeepEarlierText() {
        val sb = StringBuilder("<")
        assertEquals("<k=v", BuilderTripleAppender.appendThree(sb, "k", "=", "v"))
        assertEquals("<k=vtrue;", CharFlagBuilder.appendBoolAndChar(sb, true, ';'))
        assertEquals("abnulld", StringConcatFour.concatFour("a", "b", null, "d"))
    }

    @Test
    fun eachThreadGetsItsOwnSuppliedValue() {
        val local = SupplierThreadLocal(Supplier { Any() })
        val mine = local.get()
        var other: Any? = null
        // join makes the other thread set its value before the asserts read it.
        Thread { other = local.get() }.apply { start(); join() }
        assertEquals(mine, local.get())
        assertNotSame(mine, other)
    }
}
