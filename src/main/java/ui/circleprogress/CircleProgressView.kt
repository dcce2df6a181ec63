/*
 * Draws a circular progress arc: a full-length base arc in one color, then a progress arc over it
 * whose length is progress divided by max, scaled to the sweep angle. Settings come from XML
 * attributes at construction, and update() turns progress into an angle and either redraws at once
 * or, when indeterminate, animates currentAngle up to that angle. onDraw fits the arc inside the
 * padded bounds and may rotate it, and each draw passes the shown progress to an optional
 * listener.
 */
package ui.circleprogress

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import app.strings.StringLookup
import com.b.w.mob.ui.home.R

class CircleProgressView : View {

    /**
     * Target arc length in degrees, set only by update().
     */
    private var progressAngle = 0f

    // Animated through ObjectAnimator, so the setter has to stay public
    var currentAngle = 0f
        set(progressAngle) {
            field = progressAngle
            invalidate()
        }

    private var listener: ProgressListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var animator : ObjectAnimator? = null

    /**
     * Assigning a width reapplies the whole paint style, including the current capStyle.
     */
    var strokeWidth: Float = 0f
        set(strokeWidth) {
            field = strokeWidth

            applyPaintStyle()
        }

    /**
     * Read only inside applyPaintStyle, so changing it alone leaves the paint unchanged until that
     * method runs again.
     */
    var capStyle = 0
    var radius: Float = 0.toFloat()
    var startAngle: Float = 0.toFloat()
    var arcRotation: Float = 0.toFloat()
    var baseColor: Int = 0
    var gradientEnabled: Boolean = false
    var progressColor: Int = 0
    var gradientStartColor: Int = 0
    var gradientEndColor: Int = 0
    var indeterminate: Boolean = false
    var animationDuration : Long = 500L

    var sweepAngle: Float = 360f
    var max: Float = 1f
    var progress: Float = 0f

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    private fun drawBase(canvas: Canvas, rect: RectF) {
        // Clears any gradient left by the previous drawProgress call, so the base arc is always a
        // solid color and the progress arc gets no shader unless gradients are enabled.
        paint.shader = null
        paint.color = baseColor

        canvas.drawArc(rect, startAngle, sweepAngle, false, paint)
    }

    private fun drawProgress(canvas: Canvas, x: Int, y: Int, rect: RectF) {
        paint.color = progressColor

        if (gradientEnabled) {
            paint.shader = SweepGradient(
                x.toFloat(),
                y.toFloat(),
                gradientStartColor,
                gradientEndColor
            )
        }

        if (indeterminate) {
            canvas.drawArc(rect, startAngle, currentAngle, false, paint)

            // Reports progress scaled from the animated angle, e.g. currentAngle 90, max 1, sweep
            // 360 gives 0.25; once the animation reaches the target it reports the stored progress
            // instead of a recomputed float.
            listener?.onProgressChanged(if (currentAngle == progressAngle) progress else currentAngle * max / sweepAngle)
        } else {
            canvas.drawArc(rect, startAngle, progressAngle, false, paint)
            listener?.onProgressChanged(progress)
        }
    }

    private fun measureSize(measureSpec: Int): Int {
        var size = View.MeasureSpec.getSize(measureSpec)
        // Only AT_MOST is narrowed, to the arc diameter plus stroke plus padding, e.g. radius 50
        // and stroke 10 give 120 plus padding; EXACTLY and UNSPECIFIED return the spec size.
        if (View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.AT_MOST) {
            size = Math.min(
                Math.ceil(2 * ((radius + strokeWidth).toDouble())).toInt() + paddingLeft + paddingRight,
                size
            )
        }

        return size
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs,R.styleable.A3566aAaaaa)

        // This assignment already runs applyPaintStyle, but capStyle is still 0 here, which is why
        // the style is applied again below.
        strokeWidth = attributes.getDimension(R.styleable.AAhhh6hh267, 0f)
        capStyle = attributes.getInt(R.styleable.A580eAe6eee, 0)
        radius = attributes.getDimension(R.styleable.A6zzzAzz319, 0f)
        startAngle = attributes.getFloat(R.styleable.AA6mmmm827m, 0f)
        arcRotation = attributes.getFloat(R.styleable.AA2266rrrrr, 0f)
        sweepAngle = attributes.getFloat(R.styleable.AAlllll5546, 360f)

        baseColor = attributes.getColor(
            R.styleable.A462dd6dAdd, Color.parseColor(StringLookup.decode("", ""))
        )

        gradientEnabled = attributes.getBoolean(R.styleable.AAoo6ooo355, false)

        progressColor = attributes.getColor(
            R.styleable.A6tttAt430t, Color.parseColor(StringLookup.decode("", ""))
        )

        gradientStartColor = attributes.getColor(
            R.styleable.progressGradientStartColor, Color.parseColor(StringLookup.decode("", ""))
        )

        gradientEndColor = attributes.getColor(
            R.styleable.progressGradientEndColor, Color.parseColor(StringLookup.decode("", ""))
        )

        indeterminate = attributes.getBoolean(R.styleable.A6ddAdd914d, false)
        animationDuration = attributes.getInt(R.styleable.A612Aoooo6o, 500).toLong()
        max = attributes.getFloat(R.styleable.A6356rrrrAr, 1f)
        progress = attributes.getFloat(R.styleable.A6ppppp902A, 0f)

        applyPaintStyle()

        update()
    }

    private fun applyPaintStyle() {
        paint.strokeWidth = strokeWidth

        when (capStyle) {
            // 1 selects round caps, 2 square, and any other value butt.
            1 -> paint.strokeCap = Paint.Cap.ROUND
            2 -> paint.strokeCap = Paint.Cap.SQUARE
            else ->  paint.strokeCap = Paint.Cap.BUTT
        }

        paint.style = Paint.Style.STROKE
    }

    fun setProgressListener(listener: ProgressListener) {
        this.listener = listener
    }

    /**
     * Values above max are clamped by update(); the listener sees the clamped value on the next
     * draw.
     */
    fun changeProgress(progress: Float) {
        this.progress = progress
        update()
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }

        val centerX = width / 2
        val centerY = height / 2

        // Calculate the max allowed radius
        val maxRadius = Math.min(
            (width - paddingLeft - paddingRight).toFloat() - 2f * strokeWidth,
            (height - paddingTop - paddingBottom).toFloat() - 2f * strokeWidth
        ) / 2f

        // Adjust the radius
        val radius = Math.floor(maxRadius.toDouble()).toFloat()

        // Ensure radius does not exceed the view's width or height
        val arcRadius = Math.min(radius, this.radius)

        // Save and restore keep the rotation from affecting later drawing on the shared canvas.
        canvas.save()

        if (arcRotation != 0f) {
            canvas.rotate(arcRotation, centerX.toFloat(), centerY.toFloat())
        }

        val rect = RectF(
            centerX.toFloat() - arcRadius,
            centerY.toFloat() - arcRadius,
            centerX.toFloat() + arcRadius,
            centerY.toFloat() + arcRadius
        )

        drawBase(canvas, rect)
        drawProgress(canvas, centerX, centerY, rect)

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            measureSize(widthMeasureSpec),
            measureSize(heightMeasureSpec)
        )
    }

    fun update() {
        // Example: max 1, progress 0.5, sweep 360 gives a 180 degree progress angle.
        progress = Math.min(progress, max)

        progressAngle = progress / max * sweepAngle
        // Resetting to 0 makes each indeterminate update animate from an empty arc.
        currentAngle = 0f

        if (indeterminate) {
            // Cancelling first stops an earlier animation from still writing currentAngle while
            // the new one runs.
            this.animator?.cancel()

            // Animates the property named by the looked-up string to progressAngle, starting from
            // its current value.
            this.animator = ObjectAnimator.ofFloat(
                this,
                StringLookup.decode("",""),
                progressAngle
            )
            this.animator?.duration = animationDuration
            this.animator?.start()
        }

        invalidate()
    }

    /**
     * Called on every draw of the progress arc, not only when the value changes.
     */
    interface ProgressListener {
        fun onProgressChanged(progress: Float)
    }
}
