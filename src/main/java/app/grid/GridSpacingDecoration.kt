/*
 * Spaces the items of a fixed-column RecyclerView grid and draws a bitmap marker in the gaps
 * between visible children. The gap is computed once from screen width and dimension resources,
 * then split per column in getItemOffsets and reused in onDraw to place markers, each one's bitmap
 * resource chosen by index through bitmapGetter.
 */
package app.grid

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.b.w.mobile.ui.core.R
import util.ScreenUtils

class GridSpacingDecoration(
    private val context: Context,
    private val spanCount: Int,
    private val bitmapGetter: TierStatusSource
) : RecyclerView.ItemDecoration() {

    // Horizontal gap between two neighbouring columns, shared out over the items of a row.
    private val spacing: Float =
        ((ScreenUtils.getScreenWidth(context)
                - context.resources.getDimension(R.dimen.grid_padding)
                - context.resources.getDimension(R.dimen.grid_item_width) * spanCount)
                / (spanCount - 1))

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The column comes from the adapter position, which holds only while every item fills
        // exactly one span.
        val column = position % spanCount

        // Left shares grow and right shares shrink by spacing/spanCount, so two neighbours add up
        // to one full gap: with spanCount 3 and spacing 30, columns get left/right 0/20, 10/10 and
        // 20/0.
        outRect.left = (spacing * column / spanCount).toInt()
        outRect.right = (spacing - (column + 1) * spacing / spanCount).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val paint = Paint()

        if (childCount > 0) {
            // Draws a marker in the gap after every child except the last one.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val x = (child.right - 22).toFloat() + spacing / 2
                val y = context.resources.getDimension(R.dimen.grid_padding)
                // The index i counts attached child views, not adapter positions.
                val bitmap = BitmapFactory.decodeResource(
                    context.resources,
                    bitmapGetter.getTierStatus(i)
                )
                c.drawBitmap(bitmap, x, y, paint)
            }
        }
    }
}
