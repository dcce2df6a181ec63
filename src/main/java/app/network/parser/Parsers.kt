/*
 * Picks a parser by reflection on the requested type, covering only protobuf message classes and
 * String.
 */
package app.network.parser

import com.google.protobuf.MessageLite
import java.lang.reflect.Type

object Parsers {
    /**
     * A parser for the given type: the answer's text as it is for String, or a protobuf message
     * parsed from the answer's bytes for a protobuf message class.
     */
    fun <T> wrap(type: Type): Parser<T> {
        if (type is Class<*> && MessageLite::class.java.isAssignableFrom(type)) {
            // Looked up once per wrap; a class without a static parseFrom taking bytes throws
            // NoSuchMethodException here.
            val parseFrom = type.getMethod("parseFrom", ByteArray::class.java)
            @Suppress("UNCHECKED_CAST")
            return object : Parser<T> {
                // Text is turned back into bytes with the default UTF-8 charset before parsing.
                override fun parse(body: String): T = parseBytes(body.toByteArray())
                override fun parseBytes(bytes: ByteArray): T = parseFrom.invoke(null, bytes) as T
            }
        }
        require(type == String::class.java) { "no parser for $type" }
        @Suppress("UNCHECKED_CAST")
        return Parser { body -> body as T }
    }
}
