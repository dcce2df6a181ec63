package app.network.parser

import java.lang.reflect.Type

object Parsers {
    /**
     * A parser for the given type; the answer's text is handed on as it is, so only String is
     * served.
     */
    fun <T> wrap(type: Type): Parser<T> {
        require(type == String::class.java) { "no parser for $type" }
        @Suppress("UNCHECKED_CAST")
        return Parser { body -> body as T }
    }
}
