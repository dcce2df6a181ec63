package novice.task

/**
 * Reports a reward outcome: the coin amount as a Long, or an Int code with a message.
 */
interface RewardCallback {

    /**
     * 奖励成功回调
     * @param rewardCoinNumber 奖励金币数量
     */
    fun onReward(rewardCoinNumber: Long)

    /**
     * 奖励失败回调
     * @param code 错误码
     * @param message 错误信息
     */
    fun onFailure(code: Int, message: String)
}
