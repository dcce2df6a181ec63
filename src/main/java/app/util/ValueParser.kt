/*
 * Parses an int with a fallback: "42" gives 42, while null, "4.2", "" or a number beyond Int range
 * gives defaultValue.
 */
package app.util

object ValueParser {
    /** The number in [value], or [defaultValue] when it is null or not a whole number. */
    @JvmStatic
    fun parseInt(value: String?, defaultValue: Int): Int = value?.toIntOrNull() ?: defaultValue
}
