package app.network.parser

fun interface Parser<T> {
    fun parse(body: String): T
}
