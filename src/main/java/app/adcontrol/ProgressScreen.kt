/*
 * Lets a ProgressTicker hand each progress step and round count to a screen.
 */
package app.adcontrol

/** The screen that a [ProgressTicker] drives: its log prefix and its progress display. */
interface ProgressScreen {
    fun getLogPrefix(): String

    fun updateProgress(progress: Int, repeatTime: Int)
}
