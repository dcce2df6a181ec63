/*
 * Only parse is abstract; binary formats override parseBytes instead.
 */
package app.network.parser

fun interface Parser<T> {
    fun parse(body: String): T

    /** Parses the answer's bytes; text parsers read them as UTF-8. */
    fun parseBytes(bytes: ByteArray): T = parse(String(bytes, Charsets.UTF_8))
}
