/*
 * Horizontal bar built in code: a back button on the left, hidden until showBackButton() is
 * called, then a title filling the rest. The view properties are initialised before init runs, so
 * init can add them, and setTitleColor keeps both views the same colour.
 */
package com.mob.ui.musictimer

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/** A page's title bar: a title and, when asked for, a back button that closes the page. */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val backButton = TextView(context).apply {
        text = "Back"
        gravity = Gravity.CENTER
        setPadding(24, 0, 24, 0)
        visibility = GONE
        // finish() runs only when the view's context is itself an Activity; otherwise the tap does
        // nothing.
        setOnClickListener { (context as? Activity)?.finish() }
    }

    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        textSize = 18f
    }

    init {
        orientation = HORIZONTAL
        addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        // Width 0 with weight 1 gives the title all space left after the wrapped back button.
        addView(titleView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    fun setTitle(@StringRes title: Int) {
        titleView.setText(title)
    }

    fun showBackButton() {
        backButton.visibility = VISIBLE
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
        backButton.setTextColor(color)
    }
}
