/*
 * Binds each task of a novice reward day into one list row, showing its name, progress bar and
 * text, reward, a status icon and an action button. The button's image, visibility and enabled
 * state follow three things: the task's day compared with currentDay, whether progress has reached
 * the total, and whether the reward was already received. The row's position in items sets its top
 * margin and which connector lines show. Button taps go through onItemClick to the TaskListener,
 * which is told either to claim the task or to handle it otherwise.
 */
package com.mob.ui.noviceaward

import databinding.NoviceTaskItemBinding
import base.BindingAdapter
import util.hide
import util.show
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.db.preload.NoviceAwardTask
import app.pages.viewmodel.TaskListener
import app.strings.StringLookup as Messages

/**
 * currentDay is the reference day that each task's day is compared against, both when binding and
 * when a tap is handled.
 */
open class NoviceAwardDayAdapter(
    context: Context,
    val currentDay: Int,
    val noviceAwardDayTaskOption: TaskListener,
) : BindingAdapter<NoviceAwardTask, NoviceTaskItemBinding>(context) {

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): NoviceTaskItemBinding {
        return NoviceTaskItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBind(binding: NoviceTaskItemBinding, data: NoviceAwardTask) = with(binding) {
        rlTaskName.text = data.taskName
        // Integer percentage, so it rounds down; for example 3 of 4 gives 300 / 4 = 75.
        // taskProgressTotal must not be zero.
        taskProgress.progress = data.taskProgressCurrent * 100 / data.taskProgressTotal
        taskProgressText.text = context.getString(R.string.novice_award_task_progress, data.taskProgressCurrent, data.taskProgressTotal)
        if (data.taskProgressCurrent == data.taskProgressTotal) {
            taskProgressText.setTextColor(Color.WHITE)
        } else {
            taskProgressText.setTextColor(Color.parseColor(Messages.decode("", "")))
        }
        taskRewardText.text = context.getString(R.string.novice_award_task_reward, data.taskReward)
        // Rows are matched to the ends of items with equals, so any task equal to the last one
        // also loses its divider.
        cutOffLine.visibility = if (items.last() == data) View.GONE else View.VISIBLE
        (rlTaskName.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            (if (items.first() == data) context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.first_item_top_margin) else context.resources.getDimension(
                com.b.w.mobile.ui.core.R.dimen.item_top_margin
            )).toInt()

        // Button state depends on whether the task's day lies ahead, is today or has passed
        when {
            // For a future day the button always shows the locked image and is disabled, so it
            // cannot be tapped.
            data.day > currentDay -> {
                tvTaskGoto.isEnabled = false
                tvTaskGoto.show()
                tvTaskReceived.hide()
                tvTaskGoto.setImageResource(R.drawable.ic_novice_task_locked)
            }
            // For today, a finished task shows either the received label or a claim button, and an
            // unfinished one shows an enabled go button.
            data.day == currentDay -> {
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    if (data.taskReceive) {
                        tvTaskGoto.isEnabled = false
                        tvTaskGoto.hide()
                        tvTaskReceived.show()
                    } else {
                        tvTaskGoto.isEnabled = true
                        tvTaskGoto.show()
                        tvTaskReceived.hide()
                        tvTaskGoto.setImageResource(R.drawable.ic_novice_task_claim)
                    }
                } else {
                    tvTaskGoto.isEnabled = true
                    tvTaskGoto.show()
                    tvTaskReceived.hide()
                    tvTaskGoto.setImageResource(R.drawable.ic_novice_task_go)
                }
            }
            else -> {
                // Past days mirror today, except that an unfinished task shows the expired image;
                // that button stays enabled, so taps still reach onItemClick.
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    if (data.taskReceive) {
                        tvTaskGoto.isEnabled = false
                        tvTaskGoto.hide()
                        tvTaskReceived.show()
                    } else {
                        tvTaskGoto.isEnabled = true
                        tvTaskGoto.show()
                        tvTaskReceived.hide()
                        tvTaskGoto.setImageResource(R.drawable.ic_novice_task_claim)
                    }
                } else {
                    tvTaskGoto.isEnabled = true
                    tvTaskGoto.show()
                    tvTaskReceived.hide()
                    tvTaskGoto.setImageResource(R.drawable.ic_novice_task_expired)
                }
            }
        }

        // The listener is reassigned on every bind, so a recycled row always acts on its current
        // task.
        tvTaskGoto.setOnClickListener {
            onItemClick(data, this@NoviceAwardDayAdapter, it)
        }

        taskStatusIcon.setImageResource(if (data.taskProgressCurrent == data.taskProgressTotal) R.drawable.ic_novice_task_done else R.drawable.ic_novice_task_undone)

        // Both lines are shown again first so a recycled row does not keep a hidden state from an
        // earlier bind.
        cutOffLine0.show()
        cutOffLine1.show()
        if (items.first() == data) {
            cutOffLine0.hide()
        }
        if (items.last() == data) {
            cutOffLine1.hide()
        }
    }

    companion object {
        // Claims the reward of a finished, unclaimed task; otherwise hands the task on, flagging unfinished past days
        private fun onItemClick(item: NoviceAwardTask, adapter: NoviceAwardDayAdapter, it: View) {
            val progressCurrent = item.taskProgressCurrent
            val progressMax = item.taskProgressTotal
            // Finished and not yet received is the only case treated as a claim.
            if (progressCurrent == progressMax && !item.taskReceive) {
                adapter.noviceAwardDayTaskOption.onTaskClicked(item)
            } else {
                // The flag is true only for an unfinished task from an earlier day; for example,
                // with currentDay 3, a task on day 2 at 1/5 passes true.
                adapter.noviceAwardDayTaskOption.onTaskOverdue(item, item.day < adapter.currentDay && progressCurrent != progressMax)
            }
        }
    }
}
