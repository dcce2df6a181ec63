/*
 * Shows a small splash dialog pinned to the top center of the screen that closes itself after 3.5
 * seconds. It cannot be cancelled or focused. onCreate configures the window, sets the content and
 * starts the timer. onStart sets the window's size and vertical offset from dimension resources
 * each time the dialog is shown.
 */
package app.ad.json

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import databinding.SplashDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R

class SplashDialog(private val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.apply {
            windowAnimations = R.style.SplashDialogAnimation
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        window?.setDimAmount(0f)
        // With FLAG_NOT_FOCUSABLE, input focus stays with the activity underneath while the dialog
        // is visible.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // requestWindowFeature must run before setContentView below; Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(SplashDialogBinding.inflate(LayoutInflater.from(context)).root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Auto-dismiss after 3.5 s unless the host activity is already going away
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            delay(3500)
            // The process-wide scope is not tied to the activity, so this coroutine can still run
            // after the activity is gone; hence the check.
            if (!activity.isFinishing && !activity.isDestroyed) {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        window?.attributes?.apply {
            width = context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.dialog_width).toInt()
            height = context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.dialog_height).toInt()
            // y moves the window down from the top edge chosen by the gravity set in onCreate.
            y = context.resources.getDimension(2131100287).toInt()
        }
    }
}
