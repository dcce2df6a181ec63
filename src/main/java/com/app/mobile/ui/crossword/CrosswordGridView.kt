/*
 * Lays out two words as a crossing in a fixed 4x4 square of letter cells and animates the reveal
 * of the shared cell. setWords must run first: it finds the first shared letter, stores its column
 * and row in shared fields, and adds one TextView per letter, giving the crossing cell the id
 * idItem4 and the other cells ids resolved by name from a prefix plus an index. onMeasure and
 * onLayout then read crossColumn and crossRow to place cells along one row and one column of the
 * square. showAnswer later reuses the same ids to ripple outward from the crossing and reports the
 * end through the registered listener.
 */
package com.app.mobile.ui.crossword

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.TextView
import anim.CellAnimations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AdLogger
import app.strings.StringLookup as StringDecoder
import text.StringBuilders as StringBuilderHelper
import kotlin.math.abs

class CrosswordGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Column and row of the crossing cell, with -1 meaning no crossing; setWords resets both and
     * onLayout and showAnswer read them.
     */
    private var crossColumn = -1
    private var crossRow = -1
    /**
     * Holds the shared letter after setWords finds a match; only this class can change it.
     */
    var crossLetter = ""
        private set
    private var answerRightListener: OnAnswerRightAnimEndListener? = null

    /**
     * Both dimensions are read from resources on every access; onMeasure, onLayout and the cell
     * factories depend on them matching.
     */
    val cellSize: Float
        get() = resources.getDimension(com.b.w.mobile.ui.core.R.dimen.cellSize)

    val cellSpacing: Float
        get() = resources.getDimension(com.b.w.mobile.ui.core.R.dimen.cellSpacing)

    /**
     * This group's onMeasure never measures its children, so each cell measures itself here at
     * exactly cellSize square before onLayout places it.
     */
    fun createLetterTextView(textStr: String): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            text = textStr
            includeFontPadding = false
            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.b.w.mobile.ui.core.R.dimen.cellTextSize))
            background = resources.getDrawable(R.drawable.drawableItem9, null)
            clipToPadding = false
            clipChildren = false
            gravity = Gravity.CENTER
            measure(
                MeasureSpec.makeMeasureSpec(
                    cellSize.toInt(),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    cellSize.toInt(),
                    MeasureSpec.EXACTLY
                )
            )
        }
    }

    /**
     * Builds the crossing cell with a CrosswordProgressDrawable background whose animation starts
     * at once, measured to the same exact cellSize square as a letter cell.
     */
    fun createHighlightedCell(): TextView {
        return TextView(context).apply {
            val progressDrawable = CrosswordProgressDrawable(context)
            background = progressDrawable
            progressDrawable.start()
            includeFontPadding = false
            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            clipToPadding = false
            clipChildren = false
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.b.w.mobile.ui.core.R.dimen.cellTextSize))
            gravity = Gravity.CENTER
            measure(
                MeasureSpec.makeMeasureSpec(
                    cellSize.toInt(),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    cellSize.toInt(),
                    MeasureSpec.EXACTLY
                )
            )
        }
    }
    /**
     * Needs setWords to have placed a cell with id idItem4, since the lookup result is stored in a
     * non-null View.
     */
    fun animateCrossCell() {
        val crossCell: View = findViewById(R.id.idItem4)
        val animator = CellAnimations.createAnimator(crossCell)
        animator.start()
    }

    /**
     * Swaps the crossing cell to the answer background and text, then launches a ripple that
     * restyles rings of cells at growing distance from the crossing.
     */
    fun showAnswer(answer: String, scope: CoroutineScope) {
        val crossCell = findViewById<TextView>(R.id.idItem4)
        crossCell.background = resources.getDrawable(R.drawable.drawableItem3, null)
        crossCell.text = answer
        // Number of rings needed to reach the farthest edge of the 4x4 grid
        val circleNum = listOf(
            crossColumn - 0,
            abs(crossColumn - 3),
            crossRow - 0,
            abs(crossRow - 3)
        ).sortedDescending()[0]
        // Worked example: crossColumn 1 and crossRow 2 give the distances 1, 2, 2 and 1, so
        // circleNum is 2 and the loop runs rings 0, 1 and 2.
        scope.launch {
            if (circleNum >= 0) {
                for (i in 0..circleNum) {
                    val cellList = mutableListOf<View>()
                    // Ring 0 is the crossing cell alone; each later ring gathers up to four cells
                    // found by index at distance i along the row and the column.
                    if (i == 0) {
                        cellList.add(findViewById(R.id.idItem4))
                    } else {
                        // getIdentifier returns 0 for a name with no resource and findViewById
                        // then yields null, so ?.let skips indices that fall outside the words.
                        findViewById<View>(
                            resources.getIdentifier(
                                StringDecoder.decode("", "") + (crossRow - i),
                                StringDecoder.decode("", ""),
                                context.packageName
                            )
                        )?.let {
                            cellList.add(it)
                        }
                        findViewById<View>(
                            resources.getIdentifier(
                                StringDecoder.decode("", "") + (crossRow + i),
                                StringDecoder.decode("", ""),
                                context.packageName
                            )
                        )?.let {
                            cellList.add(it)
                        }
                        findViewById<View>(
                            resources.getIdentifier(
                                StringDecoder.decode("", "") + (crossColumn - i),
                                StringDecoder.decode("", ""),
                                context.packageName
                            )
                        )?.let {
                            cellList.add(it)
                        }
                        findViewById<View>(
                            resources.getIdentifier(
                                StringDecoder.decode("", "") + (crossColumn + i),
                                StringDecoder.decode("", ""),
                                context.packageName
                            )
                        )?.let {
                            cellList.add(it)
                        }
                    }
                    // Each cell in the ring gets the answer background and a 300 ms bounce that
                    // scales it 1 to 1.2 and back to 1.
                    cellList.forEach {
                        it.background = resources.getDrawable(R.drawable.drawableItem3, null)
                        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                            duration = 300
                            interpolator = BounceInterpolator()
                            addUpdateListener { animator1 ->
                                it.scaleX = animator1.animatedValue as Float
                                it.scaleY = animator1.animatedValue as Float
                            }
                        }.start()
                    }
                    // Rings start 150 ms apart, so with 300 ms animations each ring overlaps the
                    // one before it.
                    delay(150L)
                }
            }
            // Launched only after the ripple loop ends, it waits a further (circleNum - 1) * 300
            // ms; with circleNum 2 that is 300 ms, and with 0 the delay is negative, so kotlinx
            // delay returns at once.
            scope.launch {
                delay((circleNum - 1) * 300L)
                answerRightListener?.onAnswerRightAnimEnd()
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnAnswerRightAnimEndListener(onAnswerRightAnimEndListener: OnAnswerRightAnimEndListener) {
        answerRightListener = onAnswerRightAnimEndListener
    }

    /**
     * Rebuilds all cells; e.g. word0 "CAT" and word1 "ART": row 0 adds cells A, R and T, row 1
     * matches A at column 0, so the crossing is column 0, row 1, and the A cell from word1 is
     * removed.
     */
    fun setWords(word0: String, word1: String) {
        removeAllViews()

        crossColumn = -1
        crossRow = -1
        var highlighted = false
        for (row in word0.indices) {
            // The first match fixes crossColumn, so word1 is scanned only until a crossing is
            // found.
            if (crossColumn < 0) {
                for (col in word1.indices) {
                    if (word0[row] == word1[col] && !highlighted) {
                        highlighted = true
                        crossLetter = word0[row].toString()
                        crossColumn = col
                        crossRow = row
                        val textView = createHighlightedCell()
                        textView.id = R.id.idItem4
                        // Logs the crossing letter followed by its column and row through
                        // AdLogger.
                        val message = StringBuilder()
                        message.append(StringDecoder.decode("", ""))
                        message.append(word0[row])
                        message.append(StringDecoder.decode("", ""))
                        StringBuilderHelper.appendInt(message, crossColumn, "", "")
                        AdLogger.log(message.append(crossRow).toString())
                        addView(textView)
                        // Removes the cell already added for word1 at this column, since the
                        // crossing cell replaces it; on a row 0 match that cell is not yet added
                        // and the lookup finds nothing.
                        removeView(
                            findViewById(
                                resources.getIdentifier(
                                    StringDecoder.decode("", "") + col,
                                    StringDecoder.decode("", ""), context.packageName
                                )
                            )
                        )
                    } else {
                        // Word1 cells are added once, on the first pass; after a crossing they
                        // keep being added only while row is 0.
                        if (row == 0) {
                            val textView = createLetterTextView(word1[col].toString())
                            textView.id = resources.getIdentifier(
                                StringDecoder.decode("", "") + col,
                                StringDecoder.decode("", ""), context.packageName
                            )
                            addView(textView)
                            AdLogger.log(StringDecoder.decode("", "") + word1[col])
                        }
                    }
                }
            }
            // Every word0 letter gets a cell except the one in the crossing row, which the
            // crossing cell already covers.
            if (crossRow != row) {
                val textView = createLetterTextView(word0[row].toString())
                textView.id = resources.getIdentifier(
                    StringDecoder.decode("", "") + row,
                    StringDecoder.decode("", ""), context.packageName
                )
                addView(textView)
                AdLogger.log(StringDecoder.decode("", "") + word0[row])
            }
        }
        requestLayout()
    }

    /**
     * Ignores the incoming specs and always takes four cells and three gaps per side; with
     * cellSize 40 and cellSpacing 4 that is 172 px.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (cellSize * 4 + cellSpacing * 3).toInt()
        setMeasuredDimension(size, size)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Places the cells found by index i along row crossRow; index 2 with cellSize 40 and
        // cellSpacing 4 gives a left edge of 88.
        for (i in 0..3) {
            val view = findViewById<View>(
                resources.getIdentifier(
                    StringDecoder.decode("", "") + i,
                    StringDecoder.decode("", ""),
                    context.packageName
                )
            )
            if (view != null) {
                val childLeft = i * (cellSize + cellSpacing)
                val childTop = crossRow * (cellSize + cellSpacing)
                view.layout(
                    childLeft.toInt(),
                    childTop.toInt(),
                    (childLeft + cellSize).toInt(),
                    (childTop + cellSize).toInt()
                )
            }
        }
        // Places the cells found by index j down column crossColumn, using the same cell pitch.
        for (j in 0..3) {
            val view = findViewById<View>(
                resources.getIdentifier(
                    StringDecoder.decode("", "") + j,
                    StringDecoder.decode("", ""),
                    context.packageName
                )
            )
            if (view != null) {
                val childLeft = crossColumn * (cellSize + cellSpacing)
                val childTop = j * (cellSize + cellSpacing)
                view.layout(
                    childLeft.toInt(),
                    childTop.toInt(),
                    (childLeft + cellSize).toInt(),
                    (childTop + cellSize).toInt()
                )
            }
        }
        // Lays out the crossing cell last, at column crossColumn and row crossRow.
        val view = findViewById<View>(R.id.idItem4)
        if (view != null) {
            val childLeft = crossColumn * (cellSize + cellSpacing)
            val childTop = crossRow * (cellSize + cellSpacing)
            view.layout(
                childLeft.toInt(),
                childTop.toInt(),
                (childLeft + cellSize).toInt(),
                (childTop + cellSize).toInt()
            )
        }
    }

    /**
     * Called once the showAnswer ripple and its trailing delay have finished.
     */
    interface OnAnswerRightAnimEndListener {
        fun onAnswerRightAnimEnd()
    }
}
