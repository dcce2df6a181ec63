/*
 * Gives every popup the same lifecycle. onCreate sets the style from getDialogTheme. onCreateView
 * builds the binding, and onViewCreated runs setupViews. onStart, after the dialog is shown,
 * applies the background, size, gravity, dim and outside-touch rule to its window. The static
 * currentDialog follows the dialog that started last until that one is destroyed. onDismiss hands
 * the activity to onActivityReady so that a caller can chain the next step.
 */
package base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.base.ConfirmCallback
import ads.tracking.AdEventTracker

/**
 * The dialog every popup starts from: [createBinding] gives its content, [setupViews] runs once
 * the view is created, and on start the window takes the size, gravity and dim that the hooks
 * give. A [getDialogTheme] of -1 keeps DialogFragment's own style, a [getDialogGravity] of -1
 * keeps the window's gravity.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    /** Told that the user confirmed, by the dialogs that ask for it. */
    var onConfirm: ConfirmCallback? = null

    /** Told, with the activity, once the dialog is closed, so that the next step can start. */
    var onActivityReady: FragmentActivityCallback? = null

    /**
     * Kept here because the Dialog may not exist yet when the setter is called; onStart applies it
     * on each start.
     */
    private var canceledOnTouchOutside = true

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** Sets the dialog up once its view is created. */
    open fun setupViews() {
    }

    /** The dialog's name, as the tracker reads it. */
    open fun getDialogTag(): String = javaClass.simpleName

    /**
     * Together with getDialogHeight, passed to Window.setLayout, so either may be a pixel size or
     * a LayoutParams constant.
     */
    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getDialogGravity(): Int = Gravity.CENTER

    /**
     * The default of 0 still sets STYLE_NO_TITLE; DialogFragment then picks its own theme for that
     * style. Only -1 leaves the style untouched.
     */
    open fun getDialogTheme(): Int = 0

    /**
     * Ranges from 0 for no dimming to 1 for fully dark behind the dialog.
     */
    open fun getDimAmount(): Float = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is made, so the theme is the one hook read here
        val theme = getDialogTheme()
        // setStyle has to run before the Dialog is created in onCreateDialog, which is why this is
        // in onCreate and not in onStart.
        if (theme != -1) {
            setStyle(STYLE_NO_TITLE, theme)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so after two dialogs the reference points at the one started second.
        currentDialog = this
        // A fragment shown as a plain fragment, without its Dialog, stops here, and no window
        // settings are applied.
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        val window = dialog.window ?: return
        // A transparent background replaces the default dialog frame, so only the layout's own
        // shape and color show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Sizing works here because DialogFragment's onStart, called above, has already shown the
        // dialog; with WRAP_CONTENT on both sides the window follows its content.
        window.setLayout(getDialogWidth(), getDialogHeight())
        val gravity = getDialogGravity()
        // A gravity of -1 keeps the window's own gravity; the default CENTER is applied on every
        // start.
        if (gravity != -1) {
            window.setGravity(gravity)
        }
        window.setDimAmount(getDimAmount())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity ?: return
        // The next step starts only on a live activity whose state is not yet saved, so it does
        // not start on a screen that is finishing or being torn down.
        if (!activity.isFinishing && !isStateSaved) {
            onActivityReady?.onReady(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared only when it still points here, so a dialog that started later
        // keeps its place.
        if (currentDialog === this) {
            currentDialog = null
        }
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
        // Applied at once to a Dialog that already exists, and stored so that onStart applies it
        // again after a restart.
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    /** Hides the loading dialog shown on this dialog's activity, if any. */
    fun hideLoading() {
        // activity is null once the dialog is detached, and hide then does nothing.
        LoadingDialogs.hide(activity)
    }

    /** Hands [event] on to the app's event tracker. */
    fun trackEvent(event: String) {
        AdEventTracker.trackEvent(event)
    }

    /**
     * The reference is static, so it lives for the whole process and holds the dialog strongly
     * until onDestroy clears it.
     */
    companion object {
        /** The dialog started last and not yet destroyed. */
        var currentDialog: BaseBindingFragment<*>? = null
    }
}
