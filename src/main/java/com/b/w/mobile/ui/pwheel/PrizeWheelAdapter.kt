/*
 * Binds AwardTier items into wheel rows through BindingAdapter's inflate and bind hooks. Int
 * extension helpers map a tier's status to its background, end icon, label text and text color,
 * and any status outside 0..2 falls back to the status-0 resources. Only status 1 leaves the end
 * icon enabled, and a tap there passes the tier's needTimes to the optional listener.
 */
package com.b.w.mobile.ui.pwheel

import base.BindingAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.grid.AwardTier
import app.grid.TimesSpender as OnTreasureBoxClickListener
import databinding.WheelItemBinding

class PrizeWheelAdapter(
    context: Context,
    val clickListener: OnTreasureBoxClickListener?
) : BindingAdapter<AwardTier, WheelItemBinding>(context) {

    fun Int.getStatusIcon(): Int {
        return when(this) {
            0 -> R.drawable.wheelIcon05
            1 -> R.drawable.wheelIcon06
            2 -> R.drawable.wheelIcon07
            else -> R.drawable.wheelIcon05
        }
    }

    fun Int.getStatusBackground(): Int {
        return when(this) {
            0 -> R.drawable.wheelIcon11
            1 -> R.drawable.wheelIcon12
            2 -> R.drawable.wheelIcon13
            else -> R.drawable.wheelIcon11
        }
    }

    /**
     * Statuses 1 and 2 share the same badge drawable.
     */
    fun Int.getStatusBadge(): Int {
        return when(this) {
            0 -> R.drawable.wheelIcon14
            1 -> R.drawable.wheelIcon15
            2 -> R.drawable.wheelIcon15
            else -> R.drawable.wheelIcon14
        }
    }

    fun Int.getStatusTextColor(): Int {
        return when(this) {
            0 -> R.color.wheelColor01
            1 -> R.color.wheelColor02
            2 -> R.color.wheelColor03
            else -> R.color.wheelColor01
        }
    }

    /**
     * Only status 0 formats need into its string; for example, status 0 with need 5 passes 5 to
     * wheelString02, while statuses 1 and 2 use fixed strings.
     */
    fun Int.getStatusText(need: Int): String {
        return when(this) {
            0 -> context.resources.getString(R.string.wheelString02, need)
            1 -> context.resources.getString(R.string.wheelString03)
            2 -> context.resources.getString(R.string.wheelString04)
            else -> context.resources.getString(R.string.wheelString02)
        }
    }

    override fun onCreateBinding(
        parent: ViewGroup,
        viewType: Int,
    ): WheelItemBinding {
        return WheelItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBind(viewBinding: WheelItemBinding, data: AwardTier) {
        viewBinding.background.setImageResource(data.status.getStatusBackground())
        viewBinding.iconEnd.setImageResource(data.status.getStatusIcon())
        viewBinding.label.text = data.status.getStatusText(data.needTimes)
        // The helper yields a color resource id, so it is resolved through resources before being
        // set.
        viewBinding.label.setTextColor(context.resources.getColor(data.status.getStatusTextColor()))
        viewBinding.iconEnd.setOnClickListener { onTreasureBoxClick(data, it) }
        // The click listener is attached for every status, but disabling the icon for statuses
        // other than 1 keeps touch taps from firing it.
        viewBinding.iconEnd.isEnabled = data.status == 1
    }

    /**
     * Spends the tier's needTimes through the listener; with a null listener the click does
     * nothing.
     */
    private fun onTreasureBoxClick(data: AwardTier, view: View) {
        clickListener?.spendTimes(data.needTimes)
    }
}
