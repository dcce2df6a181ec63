package recallmodel

/** One recall notice: its key, the scenes it is shown in, its priority and cooldown, and its texts and images. */
class RecallItem(
    val key: String,
    val scenes: List<String>?,
    val priority: Int?,
    val cooldownSeconds: Int?,
    val id: Any?,
    val titles: List<String>?,
    val contents: List<String>?,
    val imageUrl: String?,
    val iconUrl: String?,
)
