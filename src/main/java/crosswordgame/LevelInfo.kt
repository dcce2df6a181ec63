/*
 * Holds one level's number, status and reward flag as private values that can only be read through
 * the read getters.
 */
package crosswordgame

data class LevelInfo(
    // 当前关卡Int
    private val levelInt: Int,
    // 关卡状态
    private val levelStatus: LevelStatus,
    // 是否有奖励
    private val reward: Boolean
) {
    fun readLevelInt(): Int {
        return levelInt
    }

    fun readLevelStatus(): LevelStatus {
        return levelStatus
    }

    fun readReward(): Boolean {
        return reward
    }
}
