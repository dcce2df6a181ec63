/*
 * Shows a two-column grid of music items from a shared list view model under a white toolbar
 * placed below the status bar. setupViews styles the toolbar, collects the view model's item
 * stream into the adapter, attaches the adapter and spacing, then asks the view model to load.
 */
package com.mob.ui.musictimer

import util.SystemBars
import base.BaseFragment
import common.GridSpacingItemDecoration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.music.MusicItemAdapter
import app.music.MusicListViewModel
import app.strings.StringLookup as StringDecoder
import databinding.FragmentMusicTimerBinding
import kotlinx.coroutines.launch

class MusicTimerFragment : BaseFragment<FragmentMusicTimerBinding>() {

    private val timerViewModel by viewModels<MusicListViewModel>()

    /**
     * Lazy, so requireContext runs on first use in setupViews, once the fragment is attached.
     */
    private val adapter by lazy {
        MusicItemAdapter(requireContext())
    }

    override fun getTitle(): String =
        StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater,container: ViewGroup?): FragmentMusicTimerBinding =
        FragmentMusicTimerBinding.inflate(inflater, container, false)


    override fun setupViews() {
        //适配沉浸式布局
        val params: ConstraintLayout.LayoutParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        // The top margin equals the status bar height so the toolbar clears it, and the other
        // margins are zeroed.
        params.setMargins(0, SystemBars.getStatusBarHeight(requireContext()), 0, 0)

        binding.toolbar.setTitle(R.string.music_timer_title)
        binding.toolbar.showBackButton()
        binding.toolbar.setBackgroundColor(Color.WHITE)
        binding.toolbar.setTitleColor(Color.parseColor(StringDecoder.decode("", "")))
        // Tied to the fragment's lifecycleScope, and null emissions are skipped, leaving the
        // adapter's current items.
        lifecycleScope.launch {
            timerViewModel.items.collect { items ->
                items?.let {
                    adapter.setItems(it, true)
                }
            }
        }

        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 2,
                spacing = resources.getDimension(com.b.w.mobile.ui.core.R.dimen.grid_item_spacing).toInt()
            )
        )

        // Loaded items come back through the flow collected above.
        timerViewModel.loadItems()
    }
}
