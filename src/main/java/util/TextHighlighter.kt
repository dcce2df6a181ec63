/*
 * Wraps a string in a SpannableString that carries one colour span, or returns the string itself
 * when there is nothing to colour.
 */
package util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Colours parts of a text. */
object TextHighlighter {
    /** [text] with its first [part] in [color]; unchanged when [part] is not in it. */
    fun highlight(text: String, part: String, color: Int): CharSequence {
        val start = text.indexOf(part)
        // indexOf finds an empty part at 0, so the empty check keeps out a zero-length span. For
        // example, highlight("ab ab", "ab", c) colours only the range 0 to 2.
        if (start < 0 || part.isEmpty()) return text
        return SpannableString(text).apply {
            setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
