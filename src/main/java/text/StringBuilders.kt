/*
 * Lets a caller append an int and two strings to its own builder in one call.
 */
package text

object StringBuilders {
    /**
     * Appends [value], then [first] and [second], to the caller's builder and returns all of its
     * content. For example, a builder holding "id=" with 7, ", " and "name=" gives "id=7, name=".
     */
    @JvmStatic
    fun appendInt(sb: StringBuilder, value: Int, first: String, second: String): String {
        sb.append(value)
        sb.append(first)
        sb.append(second)
        // The builder keeps the appended text, so a later call appends after it.
        return sb.toString()
    }
}
