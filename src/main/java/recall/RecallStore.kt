/*
 * A lazy singleton that holds the last recall settings in a volatile field, so a value set on one
 * thread is seen on others. get() returns null until the state is set.
 */
package recall

import recallmodel.RecallItem

/** Holds the recall settings: how often to look for a recall scene and which notices may be shown in which scenes. */
class RecallStore private constructor() {

    @Volatile
    var state: RecallState? = null

    class RecallState(val pollConfig: PollConfig?)

    class PollConfig(val intervalSeconds: Int, val globalCooldownSeconds: Int?, val items: List<RecallItem?>?)

    companion object {
        @JvmStatic
        val instance: RecallStore by lazy { RecallStore() }

        @JvmStatic
        fun get(): RecallState? = instance.state
    }
}
