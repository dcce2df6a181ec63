/*
 * Backs a flipping marquee with a private copy of the list. setData replaces the copy and notifies
 * observers, and getView shows each item's toString in a TextView.
 */
package marquee

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** The lines of a flipping marquee, one text view each. */
class MarqueeAdapter<T>(private val context: Context) : BaseAdapter() {
    private val data = ArrayList<T>()

    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): T = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A recycled view is reused only if it is a TextView; otherwise a new plain TextView is made.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        ((convertView as? TextView) ?: TextView(context)).apply { text = data[position].toString() }
}
