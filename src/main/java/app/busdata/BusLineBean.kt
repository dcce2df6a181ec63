/*
 * Defines an immutable value type for one bus line record.
 */
package app.busdata

/**
 * Every property defaults to zero or an empty string, so Kotlin also generates a no-argument
 * constructor.
 */
data class BusLineBean(
    val lid: Int = 0,
    val lcode: String = "",
    val lname: String = "",
    val piao: String = "",
    val kind: String = "",
    val gjgs: String = "",
    val note: String = "",

    val stop: Int = 0,

    val time: String = "",

    val start: String = "",
    val end: String = "",
    val direction: Int = 0,
)
