/*
 * Builds a plain AlertDialog in code over the Activity that ActivityTracker reports in front, with
 * an icon, a text and one button stacked vertically. One lazily created shared instance serves all
 * callers.
 */
package dialog

import android.app.AlertDialog
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.core.ActivityTracker

/** Shows the app's simple dialogs over the Activity in front: an icon, a text and one button. */
class DialogManager private constructor() {

    /** Shows the dialog; a click on its button closes it and hands the button to [onClick]. Does nothing without an Activity in front. */
    fun showDialog(iconRes: Int, style: Int, @StringRes textRes: Int, @StringRes buttonRes: Int, onClick: (android.view.View) -> Unit) {
        val activity = ActivityTracker.getInstance().currentActivity ?: return
        if (activity.isFinishing) return
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // setPadding takes raw pixels, so the 48-pixel margin looks smaller on denser screens.
            setPadding(48, 48, 48, 48)
        }
        // The dialog is created before the button is built so that the button's click listener can
        // capture it and dismiss it.
        val dialog = AlertDialog.Builder(activity).setView(content).create()
        content.addView(ImageView(activity).apply { setImageResource(iconRes) })
        content.addView(TextView(activity).apply { setText(textRes) })
        content.addView(Button(activity).apply {
            setText(buttonRes)
            // Dismissal is requested first, so onClick runs after the dialog has been asked to
            // close.
            setOnClickListener { view -> dialog.dismiss(); onClick(view) }
        })
        dialog.show()
    }

    companion object {
        @JvmStatic
        val instance: DialogManager by lazy { DialogManager() }
    }
}
