/*
 * Immutable value pairing a reward's name with its amount.
 */
package ad.extra

data class Reward(val rewardName: String, val rewardAmount: Int)
