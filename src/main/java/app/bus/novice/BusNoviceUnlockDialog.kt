/*
 * Shows a dialog with a highlighted unlock count and a five-minute countdown label that updates
 * every second. Either button, or the end of the countdown, dismisses it. setupViews starts the
 * timer and onDestroyView cancels it, so no tick writes to the binding after the view is gone.
 */
package app.bus.novice

import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.DialogBusNoviceUnlockBinding
import base.BaseBindingFragment
import util.TextHighlighter

class BusNoviceUnlockDialog : BaseBindingFragment<DialogBusNoviceUnlockBinding>() {

    private var countdown: CountDownTimer? = null

    override fun getDialogTag() = "BusNoviceUnlockDialog"

    override fun setupViews() = binding.run {
        tvUnlockCount.text=
            TextHighlighter.highlight("已有27750用户解锁成功", "27750", Color.parseColor("#EC6F06"))

        btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        btnConfirm.setOnClickListener {
            dismissAllowingStateLoss()
        }
        startCountdown()
    }
    fun startCountdown() {
        // A total of 300000 ms with a tick every 1000 ms gives five minutes of one-second updates.
        countdown = object : CountDownTimer(300000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Milliseconds left are cut to whole seconds and then split, so 125000 ms gives
                // 125 s, which shows as 02:05.
                val minutes = (millisUntilFinished / 1000) / 60
                val seconds = (millisUntilFinished / 1000) % 60
                val timeFormatted = String.format("%02d:%02d", minutes, seconds)
                binding.tvCountdown.text="解锁倒计时$timeFormatted"
            }

            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }.start()
    }
    override fun onDestroyView() {
        countdown?.cancel()
        super.onDestroyView()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBusNoviceUnlockBinding {
        return DialogBusNoviceUnlockBinding.inflate(inflater,container, false)
    }
}
