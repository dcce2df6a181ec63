/*
 * Gives one set of entry points for string lookups. Every function returns its first argument
 * unchanged and ignores the key, and @JvmStatic lets Java call them as static methods.
 */
package app.strings

/**
 * The one object behind every call that reads a hidden string literal. The app's texts are kept
 * hidden in the code; nothing here decodes them: each method gives back the text as it is given.
 */
object StringLookup {
    /** Lets `Holder.AA4996nnnnn_2.A3566aAaaaa(..)` reach this object. */
    val AA4996nnnnn_2: StringLookup get() = this

    /**
     * Comparisons against a looked-up value therefore compare against the literal the caller
     * passed in.
     */
    @JvmStatic
    fun lookup(text: String, key: String): String = text

    @JvmStatic
    fun decode(text: String, key: String): String = text

    @JvmStatic
    fun get(text: String, key: String): String = text

    @JvmStatic
    fun resolve(text: String, key: String): String = text

    @JvmStatic
    fun getString(text: String, key: String): String = text

    @JvmStatic
    fun decrypt(text: String, key: String): String = text

    @JvmStatic
    fun A3566aAaaaa(text: String, key: String): String = text
}
