/*
 * Stores novice-task progress in AppPreferences. One boolean covers the whole task, and one
 * counter per task position is keyed by a fixed prefix plus the position.
 */
package localtask

import app.task.ServerTaskParams
import novice.task.NoviceTaskController
import settings.AppPreferences

/** Keeps the novice task's state on the device: whether it is completed and how often each task position was done. */
class LocalTaskManager : NoviceTaskController {

    /**
     * The stored flag is exactly isCompeted and overwrites the previous value, so passing false
     * clears a completion.
     */
    override fun competeNoviceTask(isRewarded: Boolean, isCompeted: Boolean, serverTaskParams: ServerTaskParams?) {
        AppPreferences.getInstance().putBoolean(KEY_COMPLETED, isCompeted)
    }

    override fun isNoviceTaskCompleted(): Boolean = AppPreferences.getInstance().getBoolean(KEY_COMPLETED, false)

    override fun completeTask(taskPosition: String, serverTaskParams: ServerTaskParams?) {
        val key = KEY_TASK_PREFIX + taskPosition
        // The counter is read, then written back one higher, and a missing key counts from 0. For
        // example, position "a" done twice leaves novice_task_done_a at 2.
        AppPreferences.getInstance().putInt(key, AppPreferences.getInstance().getInt(key, 0) + 1)
    }

    override fun getRewardRatio(): Float = 1f

    private companion object {
        const val KEY_COMPLETED = "novice_task_completed"
        const val KEY_TASK_PREFIX = "novice_task_done_"
    }
}
