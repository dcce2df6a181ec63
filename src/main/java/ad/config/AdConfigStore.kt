/*
 * Adapts PlatformRegistry entries to the minimal shape the TopOn mapping reads.
 */
package ad.config

/** A registered platform as the TopOn source mapping reads it: its id and its app id as [name]. */
object AdConfigStore {
    class Entry(val platformId: Int, val name: String)

    /**
     * An unknown id gives null, and a platform without an app id gets an empty name.
     */
    fun getConfig(platformId: Int): Entry? =
        PlatformRegistry.platformById(platformId)?.let { Entry(it.platformId, it.platformAppId ?: "") }
}
