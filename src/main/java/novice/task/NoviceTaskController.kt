/*
 * Declares the novice-task contract: finish the novice task or a positioned task, check
 * completion, and read a reward ratio.
 */
package novice.task

import app.task.ServerTaskParams

interface NoviceTaskController {
    /**
     * Callers may pass only isRewarded, because isCompeted defaults to true and serverTaskParams
     * defaults to null.
     */
    fun competeNoviceTask(isRewarded: Boolean, isCompeted: Boolean = true, serverTaskParams: ServerTaskParams? = null)
    fun isNoviceTaskCompleted(): Boolean
    fun completeTask(taskPosition: String, serverTaskParams: ServerTaskParams? = null)
    fun getRewardRatio(): Float
}
