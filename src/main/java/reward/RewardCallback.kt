/*
 * RewardDialogFragment calls onReward at most once per dialog instance.
 */
package reward

/** Told once the user has earned the reward that a reward dialog offers. */
interface RewardCallback {
    fun onReward()
}
