package app.adcontrol

/** The screen that an [AdController] drives: its log prefix and its progress display. */
interface SyleFen {
    fun getLogPrefix(): String

    fun updateProgress(progress: Int, repeatTime: Int)
}
