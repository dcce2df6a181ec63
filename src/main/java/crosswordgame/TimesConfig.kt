/*
 * Groups four play-count settings (free, awarded, increase and pass counts) as private values that
 * are read only through one-line getters.
 */
package crosswordgame

data class TimesConfig(
    // 默认次数
    private val freeTimes: Int,
    // 奖励次数
    private val awardedTimes: Int,
    // 增加次数
    private val increaseTimes: Int,
    // 通关奖励
    private val passTimes: Int,
) {
    fun readFreeTimes() = freeTimes
    fun readAwardedTimes() = awardedTimes
    fun readIncreaseTimes() = increaseTimes
    fun readPassTimes() = passTimes
}
