/*
 * Shows a list of groups in a RecyclerView fed by the view model's items stream. setupViews moves
 * the title below the status bar, starts collecting items and replaces the adapter's contents with
 * each emitted list, then hands the view model two ints from the fragment arguments. onResume
 * switches the system bars to immersive mode.
 */
package rplist

import rpchat.RpListViewModel
import base.BaseFragment
import databinding.RpListBinding
import util.SystemBars
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.b.w.mobile.ui.gchat.R
import app.strings.StringLookup

class RpListFragment  : BaseFragment<RpListBinding>() {
    val viewModel: RpListViewModel by viewModels()

    companion object {
        @JvmField
        val ARG_APP_NAME = StringLookup.lookup("", "")
        @JvmField
        val ARG_APP_ICON = StringLookup.lookup("", "")
    }

    override fun getTitle(): String = StringLookup.lookup("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RpListBinding =
        RpListBinding.inflate(inflater, container, false)

    /**
     * Lazy so requireContext() runs only on first use in setupViews, once the fragment is
     * attached.
     */
    private val adapter by lazy { RpGroupAdapter(requireContext())}

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the setting is applied again when the fragment comes back into
        // view.
        SystemBars.setImmersive(requireActivity(),true)
    }

    override fun setupViews() {
        // Push the title below the status bar
        val layoutParams = binding.titleView.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, SystemBars.getStatusBarHeight(requireContext()),0,0)
        lifecycleScope.launchWhenCreated {
            // Collection is cancelled when the lifecycle drops below STARTED and relaunched when
            // it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collect { items ->
                    adapter.setItems(items,true)
                }
            }
        }
        binding.titleView.text = getString(R.string.title_format,2)
        binding.recyclerView.adapter = adapter
        // Bundle.getInt returns 0 for a missing key, so absent entries reach addItem as 0.
        if(arguments != null) viewModel.addItem(arguments!!.getInt(ARG_APP_NAME),arguments!!.getInt(ARG_APP_ICON))
    }
}
