/*
 * Shows each level as a cell: the number from readLevelInt, a background color chosen by status,
 * and a reward mark. Rows are built and bound through BindingAdapter, which calls onCreateBinding
 * once per row view and onBind for each position.
 */
package com.app.mobile.ui.crossword

import crosswordgame.LevelInfo
import crosswordgame.LevelStatus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BindingAdapter
import databinding.LevelItemBinding

/** The strip of levels around the current one: its number, its state, and a mark on reward levels. */
class CrosswordGridAdapter(context: Context) : BindingAdapter<LevelInfo, LevelItemBinding>(context) {

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): LevelItemBinding =
        LevelItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun onBind(viewBinding: LevelItemBinding, data: LevelInfo) {
        viewBinding.levelNumber.text = data.readLevelInt().toString()
        // The when has no else branch, so it compiles only while it covers every LevelStatus; a
        // new status must be given a color here. Each branch maps to a color resource used as the
        // cell's background.
        viewBinding.levelNumber.setBackgroundResource(
            when (data.readLevelStatus()) {
                LevelStatus.ANSWERED -> R.color.level_answered
                LevelStatus.CURRENT -> R.color.level_current
                LevelStatus.UNANSWERED -> R.color.level_unanswered
            }
        )
        // INVISIBLE keeps the mark's space, so cells with and without a reward keep the same
        // layout.
        viewBinding.rewardMark.visibility = if (data.readReward()) View.VISIBLE else View.INVISIBLE
    }
}
