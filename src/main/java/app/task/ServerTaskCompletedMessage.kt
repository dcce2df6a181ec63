/*
 * Holds a completed-task result: a status code, a position string and an integer reward.
 */
package app.task

data class ServerTaskCompletedMessage(
    val code: Int,
    val taskPosition: String,
    val taskReward: Int
)
