package ad.config2

data class Reward(val rewardName: String, val rewardAmount: Int)
