/*
 * Keeps at most one loading dialog per activity, keyed by that activity. show replaces any earlier
 * dialog on the same activity, and hide removes and dismisses it. This lets an activity and the
 * fragments or dialogs on it close each other's spinner.
 */
package base

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import java.util.WeakHashMap

/**
 * One loading dialog per activity: a spinner with an optional line of text. A fragment or dialog
 * shows it on its activity, and whoever hides it (the activity, a fragment or a dialog on it)
 * hides that same one.
 */
internal object LoadingDialogs {
    /**
     * Keyed by the activity itself, so every caller that reaches the same activity finds the same
     * dialog.
     */
    private val shown = WeakHashMap<Activity, Dialog>()

    fun show(activity: Activity, message: String?) {
        // A finishing activity gets no dialog, since one shown on it would leave along with the
        // activity.
        if (activity.isFinishing) return
        // Dismisses any earlier dialog on this activity first, so a second show replaces it
        // instead of stacking another one.
        hide(activity)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Converts 24 dp to pixels; at a density of 3 that is 72 px on each side.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(activity))
            // A null or empty message leaves only the spinner.
            if (!message.isNullOrEmpty()) {
                addView(TextView(activity).apply { text = message })
            }
        }
        val dialog = Dialog(activity)
        dialog.setContentView(content)
        // Back and outside touches cannot close it; only hide does.
        dialog.setCancelable(false)
        dialog.show()
        shown[activity] = dialog
    }

    fun hide(activity: Activity?) {
        if (activity == null) return
        // remove returns null when nothing is shown, so a second hide does nothing.
        shown.remove(activity)?.dismiss()
    }
}
