/*
 * Contract for consuming a given number of times; implementations decide how.
 */
package app.grid

interface TimesSpender {
    fun spendTimes(needTimes: Int)
}
