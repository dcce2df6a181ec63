/*
 * Parses the string as a Double, yielding 0.0 when parsing fails.
 */
package app.context

fun String.toDoubleOrZero(): Double {
    return runCatching { toDouble() }.getOrNull() ?: 0.0
}
