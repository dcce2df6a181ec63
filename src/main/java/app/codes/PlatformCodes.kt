package app.codes

/**
 * Platform codes. Codes above [EXT_BASE] are extended codes (see [isExtendedCode]).
 */
object PlatformCodes {
    const val CODE_ONE = 1
    const val CODE_TWO = 2
    const val CODE_THREE = 3
    const val CODE_FOUR = 4
    const val CODE_FIVE = 5
    const val CODE_SIX = 6
    const val CODE_SEVEN = 7
    const val CODE_EIGHT = 8
    const val CODE_NINE = 9
    const val CODE_TEN = 10
    /** Codes above this value are extended codes; see [isExtendedCode]. */
    const val EXT_BASE = 1000

    const val EXT_ONE = EXT_BASE + 1
    const val EXT_TWO = EXT_BASE + 2
    const val EXT_THREE = EXT_BASE + 3

    /**
     * Returns true if the code is an extended code (platformCode > [EXT_BASE]); null counts as 0.
     */
    fun isExtendedCode(platformCode: Int?): Boolean = (platformCode ?: 0) > EXT_BASE
}
