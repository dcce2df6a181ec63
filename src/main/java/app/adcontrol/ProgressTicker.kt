/*
 * Runs the count on the owner's lifecycle scope in steps of 5, one every 50 ms, and passes the
 * round number along with each value. start launches only when isEnabled is set and no job exists.
 * onDestroy clears the flag and cancels the job.
 */
package app.adcontrol

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs the splash progress of [listener] while enabled: 0 to 100 in steps, then again, counting the
 * rounds, until [onDestroy].
 */
class ProgressTicker(private val owner: LifecycleOwner, private val listener: ProgressScreen) {

    var isEnabled = false

    private var job: Job? = null

    fun start() {
        // A job that ended by itself because isEnabled went false still blocks a new start until
        // onDestroy sets it to null.
        if (!isEnabled || job != null) return
        job = owner.lifecycleScope.launch {
            var repeatTime = 0
            while (isEnabled) {
                // 0..100 step 5 gives 21 values, so one round lasts about 1050 ms; isEnabled is
                // read only between rounds.
                for (progress in 0..100 step 5) {
                    listener.updateProgress(progress, repeatTime)
                    delay(STEP_MILLIS)
                }
                repeatTime++
            }
        }
    }

    fun onDestroy() {
        isEnabled = false
        job?.cancel()
        job = null
    }

    private companion object {
        const val STEP_MILLIS = 50L
    }
}
