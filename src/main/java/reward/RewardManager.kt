/*
 * Maps a RewardState status onto a screen's StatusCallback. It also reopens the reward dialog, so
 * that the reward it earns reaches subscribers through EventBus under RewardState's class name.
 */
package reward

import androidx.fragment.app.FragmentActivity
import app.ui.dialog.StatusCallback
import com.b.w.mobile.ui.core.AdDialogFactory
import service.EventBus
import service.ServiceRegistry

/** Posted with the state of a reward that an ad earns: started, succeeded or failed. */
class RewardState(val status: Int) {
    companion object {
        const val STARTED = 0
        const val SUCCEEDED = 1
        const val FAILED = 2
    }
}

/** Hands a reward's state to a screen's callback, and offers the reward ad again. */
object RewardManager {
    private const val RETRY_KEY = "reward_retry"

    fun bindState(activity: FragmentActivity, state: RewardState, callback: StatusCallback) {
        // A finishing activity gets no callbacks at all.
        if (activity.isFinishing) return
        when (state.status) {
            RewardState.STARTED -> callback.onStart()
            RewardState.SUCCEEDED -> callback.onSuccess()
            else -> callback.onFailure()
        }
        // Started calls onStart only. Succeeded gives onSuccess then onFinish, and failed or any
        // unknown status gives onFailure then onFinish.
        if (state.status != RewardState.STARTED) callback.onFinish()
    }

    /** Shows the reward dialog again; the reward it earns is posted as a succeeded [RewardState]. */
    fun retryAd(activity: FragmentActivity) {
        val dialog = AdDialogFactory.create(RETRY_KEY)
        dialog.setRewardCallback(object : RewardCallback {
            override fun onReward() {
                // Delay 0 emits at once, on the thread that reports the reward, to plain and
                // sticky subscribers alike.
                ServiceRegistry.get(EventBus::class.java)
                    .post(RewardState::class.java.name, RewardState(RewardState.SUCCEEDED), 0)
            }
        })
        dialog.show(activity.supportFragmentManager, RETRY_KEY)
    }
}
