/*
 * Shows a short, undimmed dialog that tells the user the reward they received, and adds a count of
 * remaining times when that count is not zero. It then closes itself after 2.5 seconds. Callers
 * create it through newInstance, which packs both numbers into the fragment arguments that
 * setupViews reads back.
 */
package com.mob.ui.noviceaward

import base.BaseBindingFragment
import databinding.DialogNoviceAwardBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.strings.StringLookup as Messages
import kotlinx.coroutines.delay

class NoviceAwardDialogFragment :
    BaseBindingFragment<DialogNoviceAwardBinding>() {
    override fun setupViews() {
        val canReceiveRewardTimes: Int? = arguments?.getInt(Messages.decode("", ""), 0)
        val reward: Int? = arguments?.getInt(Messages.decode("", ""), 0)
        // If arguments is null, both values are null, and null != 0 also picks this branch.
        if (canReceiveRewardTimes != 0) {
            binding.tvNoviceAwardTips.text = getString(R.string.novice_award_tips_with_times, canReceiveRewardTimes, reward)
        } else {
            binding.tvNoviceAwardTips.text = getString(R.string.novice_award_tips, reward)
        }
        // The delay runs only while the fragment is resumed. Dismissing with state loss avoids a
        // failure if the state is already saved by then.
        lifecycleScope.launchWhenResumed {
            delay(2500)
            dismissAllowingStateLoss()
        }
    }

    override fun getDialogWidth(): Int = resources.getDimension(com.b.w.mobile.ui.core.R.dimen.dialog_peek_height).toInt()

    override fun getDialogHeight(): Int = resources.getDimension(com.b.w.mobile.ui.core.R.dimen.dialog_min_height).toInt()

    override fun getDialogTag(): String = Messages.decode("", "")

    override fun getDimAmount(): Float = 0f

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogNoviceAwardBinding = DialogNoviceAwardBinding.inflate(inflater, container, false)

    companion object {
        // Writes remainingTimes and then reward, in the same order that setupViews reads them
        // back.
        fun newInstance(remainingTimes: Int, reward: Int): NoviceAwardDialogFragment =
            NoviceAwardDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(Messages.decode("", ""), remainingTimes)
                    putInt(Messages.decode("", ""), reward)
                }
            }
    }
}
