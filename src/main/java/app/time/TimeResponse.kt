/*
 * Response envelope holding a status code, a message and an optional TimeData payload.
 */
package app.time

data class TimeResponse(
    val code: Int,
    val msg: String,
    val data: TimeData?
)
