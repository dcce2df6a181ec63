/*
 * Draws an animated progress indicator. Each draw paints a canvas-sized bitmap, then a rounded
 * rectangle inset by the padding, then a list of tiles that is filled on the first draw from the
 * canvas width. start sets the running flag and invalidates. While that flag is set, every draw
 * posts a delayed message whose handler invalidates again, so frames repeat until stop clears the
 * flag.
 */
package com.app.mobile.ui.crossword

import crosswordgame.CrosswordTile
import app.strings.StringLookup as StringDecoder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message

import com.b.w.mobile.ui.core.R as CoreR

class CrosswordProgressDrawable(val context: Context) : Drawable(), Animatable {
    private val frameDelayMs = 16 /* 60fps */

    /**
     * Any message just invalidates, which schedules the next draw; draw is what posts these
     * messages.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }
    }

    private var cornerRadius =
        context.resources.getDimension(CoreR.dimen.progress_corner_radius)

    private var padding =
        context.resources.getDimension(CoreR.dimen.progress_padding)

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor(StringDecoder.decode("", ""))
    }

    private val segments = mutableListOf<CrosswordTile>()
    private var running = false

    /**
     * Runs only from draw while the list is empty, so it adds two tiles once. It rereads both
     * dimensions so the tiles use the same values as the rectangle.
     */
    private fun buildSegments(canvas: Canvas) {
        padding =
            context.resources.getDimension(CoreR.dimen.progress_padding)

        cornerRadius = context.resources.getDimension(CoreR.dimen.progress_corner_radius)

        segments.add(
            CrosswordTile().apply {
                size = padding
                radius = cornerRadius
            }
        )

        segments.add(
            CrosswordTile().apply {
                // Places the tile near the right edge, e.g. width 400, padding 8, radius 12 gives
                // 380.
                left = canvas.width - padding - cornerRadius
                type = 1003
                size = padding
                radius = cornerRadius
            }
        )


    }

    override fun draw(canvas: Canvas) {
        val rect = RectF(
            padding,
            padding,
            canvas.width - padding,
            canvas.height - padding
        )

        val dst = Rect(0,0,canvas.width,canvas.height)
        val bitmap = context.resources.getDrawable(R.drawable.drawableItem9, null) as  BitmapDrawable
        // The same rect is used as source and destination, so the bitmap's top-left canvas-sized
        // region is drawn unscaled.
        canvas.drawBitmap(bitmap.bitmap,dst,dst,Paint())

        // Drawn after the bitmap so it sits on top, e.g. a 400x100 canvas with padding 8 fills
        // 8..392 by 8..92.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        if (segments.isEmpty()) {
            buildSegments(canvas)
        }

        segments.forEach {
            it.draw(canvas)
        }

        // After stop, a message that is already pending still causes one more draw, but no new one
        // is posted.
        if (running) {
            handler.sendEmptyMessageDelayed(0, frameDelayMs.toLong())
        }
    }

    override fun setAlpha(alpha: Int) {
        // no-op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // no-op
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun isRunning(): Boolean = running

    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
    }

}
