package app.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A clickable span drawn in [color], without the link underline; the user of it says what a click does. */
abstract class ColorClickableSpan(private val color: Int) : ClickableSpan() {
    /**
     * The default ClickableSpan look takes the link color and an underline; this keeps the paint's
     * other settings and swaps only those two.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
