/*
 * Moves and draws in one call: each draw shifts left by STEP, clamps it to the canvas width and
 * reverses at an edge, then paints a white rounded square.
 */
package crosswordgame

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

/**
 * One moving block of the crossword's waiting-cell drawable: a square of [size] with corners of
 * [radius], drawn at [left] along the cell's top edge; each draw moves it one step along the edge
 * (rightwards, or leftwards for [type] 1003) and it turns round at the ends.
 */
class CrosswordTile {
    var size: Float = 0f
    var radius: Float = 0f
    var left: Float = 0f
    var type: Int = 0

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    fun draw(canvas: Canvas) {
        val end = canvas.width - size
        left += if (type == 1003) -STEP else STEP
        // With width 100 and size 20, end is 80; a tile at 79 moving right reaches 81, is clamped
        // to 80 and turns to 1003.
        if (left <= 0f || left >= end) {
            left = left.coerceIn(0f, maxOf(end, 0f))
            // Any type other than 1003 counts as rightward, so after the first turn type
            // alternates between 1003 and 0.
            type = if (type == 1003) 0 else 1003
        }
        canvas.drawRoundRect(RectF(left, 0f, left + size, size), radius, radius, paint)
    }

    private companion object {
        const val STEP = 2f
    }
}
