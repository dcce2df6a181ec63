/*
 * Bottom dialog that shows a cancellation notice with two buttons; the bracketed title inside the
 * notice is coloured and tappable. setupViews routes button clicks to this fragment's onClick,
 * which either dismisses the dialog or hands off to the optional CancelListener.
 */
package app.ui.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.b.w.mobile.ui.core.R
import base.BaseBindingFragment
import app.databinding.CancelDialogBinding
import util.SystemBars
import toast.ToastLogger as Toasts
import app.ui.span.ColorClickableSpan

class CancelDialogFragment(val cancellationListener: CancelListener? = null) :
    BaseBindingFragment<CancelDialogBinding>(), View.OnClickListener {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CancelDialogBinding {
        return CancelDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        SystemBars.setImmersive(requireActivity(), false)

        binding.cancelButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)

        // The span covers only the text strictly between 《 and 》, so the brackets keep the normal
        // colour.
        val spannableString = SpannableString(getString(R.string.cancellation_notice))

        // 为 "《" 和 "》" 之间的文字设置蓝色和点击事件
        spannableString.setSpan(object : ColorClickableSpan(Color.parseColor("#64A8FF")) {
            // Tapping the title only shows a toast of a fixed string.
            override fun onClick(widget: View) {
                Toasts.show("https://www.baidu.com")
            }
        }, spannableString.indexOf("《") + 1, spannableString.indexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置 TextView
        binding.messageText.apply {
            // ClickableSpan gets taps only with this movement method. The transparent highlight
            // hides the tint shown on press.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = spannableString
        }
    }

    override fun getDialogGravity(): Int = Gravity.BOTTOM

    override fun getDialogTag(): String = "cancellation"

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dismiss_button -> {
                dismissAllowingStateLoss()
            }
            R.id.cancellation_button -> {
                // The dialog stays open here, and closing it is left to the listener.
                cancellationListener?.onCancel()
            }
        }
    }
}
