/*
 * Lets a toString build its text in a StringBuilder owned by the caller and close it with one
 * call.
 */
package ads.builder

object ToStringFinisher {
    /**
     * Appends [value] (a null one as "null") and [end] to the caller's builder and returns all of
     * its content: the last step of a toString.
     */
    @JvmStatic
    fun finish(sb: StringBuilder, value: String?, end: Char): String {
        sb.append(value)
        sb.append(end)
        return sb.toString()
    }
}
