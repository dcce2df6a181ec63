/*
 * Acts as the single entry point for novice tasks by forwarding task calls to a local task manager
 * and a reward controller, each built lazily on first use. Completing a positioned task updates
 * the local manager before the reward controller, while finishing the novice task goes only to the
 * local manager. Three display counters and a reward time are kept in app preferences under the
 * keys declared here.
 */
package novice.task

import localtask.LocalTaskManager
import settings.AppPreferences
import app.task.RewardTaskController
import app.task.ServerTaskParams

object NoviceTaskHelper : NoviceTaskController {
    private const val zeroTimeKey = "key_reward_5_zero_time"
    private const val splashAdShowTimesKey = "KEY_SPLASH_AD_SHOW_TIMES"
    private const val homeShowTimesKey = "KEY_HOME_SHOW_TIMES"
    private const val noviceAdCloseTimesKey = "KEY_NOVICE_AD_CLOSE_TIMES"

    /**
     * Synchronized lazy creation gives one instance even when several threads touch it first at
     * the same time.
     */
    private val taskManager: LocalTaskManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LocalTaskManager()
    }

    private val rewardController: RewardTaskController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RewardTaskController()
    }
    /**
     * The ratio is fixed at 1, so any amount multiplied by it stays the same.
     */
    override fun getRewardRatio(): Float {
        return 1f
    }

    override fun competeNoviceTask(isRewarded: Boolean, isCompeted: Boolean, serverTaskParams: ServerTaskParams?) {
        taskManager.competeNoviceTask(isRewarded, isCompeted, serverTaskParams)
        // only makes sure the reward controller is created
        rewardController
    }

    override fun isNoviceTaskCompleted(): Boolean {
        return taskManager.isNoviceTaskCompleted()
    }

    override fun completeTask(taskPosition: String, serverTaskParams: ServerTaskParams?) {
        taskManager.completeTask(taskPosition, serverTaskParams)
        // This runs after the local manager's call returns, so the reward controller sees the task
        // second.
        rewardController.completeTask(taskPosition, serverTaskParams)
    }

    /**
     * Returns the lazily created manager as the interface type, and calling it creates the manager
     * if it does not exist yet.
     */
    fun getTaskManager(): NoviceTaskController {
        return taskManager
    }

    fun getRewardController(): NoviceTaskController {
        return rewardController
    }

    fun increaseSplashAdShowTimes() {
        val times = AppPreferences.getInstance().getInt(splashAdShowTimesKey, 0)
        // A missing key reads as 0, so the first call stores 1.
        AppPreferences.getInstance().putInt(splashAdShowTimesKey, times + 1)
    }

    fun increaseHomeShowTimes() {
        val times = AppPreferences.getInstance().getInt(homeShowTimesKey, 0)
        AppPreferences.getInstance().putInt(homeShowTimesKey, times + 1)
    }

    fun increaseNoviceAdCloseTimes() {
        val times = AppPreferences.getInstance().getInt(noviceAdCloseTimesKey, 0)
        AppPreferences.getInstance().putInt(noviceAdCloseTimesKey, times + 1)
    }

    fun getSplashAdShowTimes(): Int {
        return AppPreferences.getInstance().getInt(splashAdShowTimesKey, 0)
    }

    fun getHomeShowTimes(): Int {
        return AppPreferences.getInstance().getInt(homeShowTimesKey, 0)
    }

    fun getNoviceAdCloseTimes(): Int {
        return AppPreferences.getInstance().getInt(noviceAdCloseTimesKey, 0)
    }

    /**
     * 获取奖励时间
     */
    fun getZeroTime(): Long {
        // Returns 0 when no reward time has been saved yet.
        return AppPreferences.getInstance().getLong(zeroTimeKey, 0L)
    }

    /**
     * 保存奖励时间
     */
    fun setZeroTime(zeroTime: Long) {
        AppPreferences.getInstance().putLong(zeroTimeKey, zeroTime)
    }

}
