/*
 * Gives every tab and screen fragment the same lifecycle. onCreateView builds the binding from
 * createBinding, onViewCreated runs setupViews, and onResume logs page_show with getTitle. The
 * loading helpers route to LoadingDialogs under the fragment's activity, so the activity and its
 * other fragments share that one dialog.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import logging.AdLogger

/**
 * The page every tab and screen fragment starts from: [createBinding] gives the view, then
 * [setupViews] runs once it is created. [binding] is public, as the ad callbacks read its root.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException. It
     * is replaced each time a new view is created.
     */
    lateinit var binding: VB
        private set

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** The page's title, as the tracker reads it. */
    open fun getTitle(): String = javaClass.simpleName

    /** Sets the page up once its view is created. */
    open fun setupViews() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each view creation builds a fresh binding, so views from an earlier creation are not
        // reused.
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so setupViews can use binding and the view's lifecycle.
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume of the fragment, including a return to it.
        AdLogger.withTag(TAG).i("page_show " + getTitle())
    }

    /** Shows a loading dialog with [message] on the page's activity. */
    fun showLoading(message: String) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        LoadingDialogs.show(requireActivity(), message)
    }

    fun hideLoading() {
        // activity is null when the fragment is detached; hide then does nothing.
        LoadingDialogs.hide(activity)
    }

    companion object {
        private const val TAG = "BaseFragment"
    }
}
