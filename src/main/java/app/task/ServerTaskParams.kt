/*
 * Groups task parameters that are all nullable, so any of them may be absent.
 */
package app.task

data class ServerTaskParams(
    val uuid: String?,
    val slotId: Int?,
    val platformId: Int?,
    val adId: String?,
    val price: Long?,
    val adActivityTime: Long?
)
