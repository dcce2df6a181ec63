package novice.task

/**
 *
 * 金币变化消息
 * @param coinNum Int 金币数量
 */
data class RewardMessage(val coinNum: Int)
