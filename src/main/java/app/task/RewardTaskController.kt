/*
 * Implements the novice task controller with fixed answers. Tasks never report as completed, a
 * completed task is only logged, competeNoviceTask does nothing, and the reward ratio is always 1.
 */
package app.task

import logging.AdLogger
import novice.task.NoviceTaskController

/** The server side of the novice tasks: notes each completed task for the reward that the server grants. */
class RewardTaskController : NoviceTaskController {

    override fun competeNoviceTask(isRewarded: Boolean, isCompeted: Boolean, serverTaskParams: ServerTaskParams?) = Unit

    override fun isNoviceTaskCompleted(): Boolean = false

    override fun completeTask(taskPosition: String, serverTaskParams: ServerTaskParams?) {
        AdLogger.withTag("RewardTask").log("completed $taskPosition $serverTaskParams")
    }

    override fun getRewardRatio(): Float = 1f
}
