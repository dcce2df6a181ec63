/*
 * Every activity goes through the same onCreate: an optional layout under the status bar, then the
 * binding's root as the content view, then setupViews. onResume logs a page_show line with
 * pageName. binding is read inside onCreate, so a subclass must have it ready by then, for example
 * lazily built from layoutInflater.
 */
package base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import logging.AdLogger

/**
 * The screen every activity starts from. It sets [binding]'s root as the content view and then
 * calls [setupViews]; a screen gives its binding, its view model, its [pageName] and its setup.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Read once in onCreate for the content view; its root becomes this activity's whole layout.
     */
    abstract val binding: ViewBinding

    /**
     * Each subclass supplies it; the base class itself never reads it.
     */
    abstract val viewModel: BaseViewModel

    /** The page's name, as the tracker and the hot-splash check read it. */
    open val pageName: String
        get() = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isImmersiveOverride()) {
            // Lay the content out behind the status bar
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // setupViews runs only after the content view is set, so it can reach every view in the
        // binding.
        setContentView(binding.root)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return from another screen, not only on the first
        // show.
        AdLogger.withTag(TAG).i("page_show " + pageName)
    }

    /** Sets the screen up once its content view is in place. */
    open fun setupViews() {
    }

    /** True when the screen draws under the status bar. */
    open fun isImmersiveOverride(): Boolean = false

    /** True when no hot splash may cover this screen when the app comes back. */
    open fun shouldSkipSplash(): Boolean = false

    /**
     * Short toast built from a string resource and shown in this activity's context.
     */
    fun showToast(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    /** Hides the loading dialog shown on this screen, if any. */
    fun hideLoading() {
        // Every loading dialog on this activity shares one key, so this also hides one shown by a
        // fragment or dialog here.
        LoadingDialogs.hide(this)
    }

    companion object {
        private const val TAG = "BaseActivity"
    }
}
