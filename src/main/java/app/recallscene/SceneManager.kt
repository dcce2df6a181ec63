/*
 * Maps incoming app events to scene tags and, for each scene, shows recall notifications for the
 * stored poll-config items that target it and whose cooldowns have passed. Every event handler
 * logs and then calls launchScene. launchScene starts a coroutine on the process lifecycle scope,
 * so handlers return at once. All scene work runs under one mutex, so two scenes never interleave
 * their filtering and cooldown checks. Cooldown state lives in the public lastShownTimes map and
 * in lastRecallMillis, both on the SystemClock.elapsedRealtime clock.
 */
package app.recallscene

import recall.RecallStore
import app.events.BootEvent
import app.events.DataEvent
import app.events.DetailSceneEvent
import app.events.GuestLoginEvent
import app.events.NetworkStateEvent
import app.events.PageEvent
import app.events.PreviewEvent
import app.events.ReleaseEvent
import app.events.SearchSceneEvent
import app.appcontext.AppContextHolder
import logging.AdLogger
import app.strings.StringLookup as Messages
import android.os.SystemClock
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mobile.ui.recall.RecallNotifier
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object SceneManager : Connection() {

    /**
     * Serialises every launchScene coroutine through withSceneLock; a Mutex suspends waiters
     * rather than blocking the main thread.
     */
    private val sceneMutex = Mutex()

    /**
     * Maps an item key to the elapsedRealtime millis when it was last shown; a missing key reads
     * as 0, so the item counts as never shown.
     */
    val lastShownTimes = mutableMapOf<String, Long>()
    /**
     * Compared against elapsedRealtime, so it must hold a value from that clock, not wall-clock
     * time.
     */
    var lastRecallMillis: Long = 0

    const val MILLIS_PER_SECOND = 1000L

    override fun onMessage(event: GuestLoginEvent) {
        AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", ""))
        launchScene(Scene.GuestLogin.tag)
    }

    override fun onMessage(message: BootEvent) {
        AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", ""))
        // First and later boots map to different tags, so an item can target one without the
        // other.
        val tag = (if (message.isFirstBoot) Scene.FirstBoot else Scene.NormalBoot).tag
        launchScene(tag)
    }

    override fun onMessage(message: ReleaseEvent) {
        AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", ""))
        launchScene(Scene.Release.tag)
    }

    override fun onMessage(message: PageEvent) {
        AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", ""))
        launchScene(Scene.Page.tag)
    }

    override fun onMessage(message: DataEvent) {
        AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", ""))
        launchScene(Scene.Data.tag)
    }

    override fun onMessage(message: DetailSceneEvent) {
        AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", ""))
        launchScene(Scene.Detail.tag)
    }

    override fun onMessage(message: SearchSceneEvent) {
        AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", ""))
        launchScene(Scene.Search.tag)
    }

    override fun onMessage(message: PreviewEvent) {
        AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", ""))
        // When shouldShow is false the event is only logged and no scene runs.
        if (message.shouldShow) {
            launchScene(Scene.Preview.tag)
        }
    }

    override fun onMessage(message: NetworkStateEvent) {
        AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", ""))
        val tag = (if (message.isConnected) Scene.NetworkConnected else Scene.NetworkDisconnected).tag
        launchScene(tag)
    }

    /**
     * Not reentrant: calling this again from inside action would suspend forever on the mutex it
     * already holds.
     */
    suspend fun withSceneLock(action: suspend () -> Unit) {
        sceneMutex.withLock {
            action()
        }
    }

    fun launchScene(sceneName: String) {
        // Ties the work to the app process rather than to any single screen.
        val scope = ProcessLifecycleOwner.get().lifecycleScope

        scope.launch {
            withSceneLock {
                AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", ""))
                val config = RecallStore.instance.state?.pollConfig
                val items = config?.items

                // Null items and items with null scenes are dropped; only exact tag matches are
                // kept.
                val matched = items?.filter {
                    it?.scenes?.contains(sceneName) == true
                }

                AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", "") + matched)

                // Covers a missing store state, config or item list as well as an empty match.
                if (matched.isNullOrEmpty()) {
                    return@withSceneLock
                }

                // Highest priority first; items with a null priority sort last under
                // sortedByDescending.
                val sorted = matched.sortedByDescending { it?.priority }

                for (item in sorted) {
                    // Read once per item, so each check uses the current time.
                    val now = SystemClock.elapsedRealtime()

                    // Both the global cooldown and the item's own cooldown must have passed
                    val globalOk =
                        (now - lastRecallMillis) >
                                (RecallStore.instance.state?.pollConfig?.globalCooldownSeconds
                                    ?: 100_000) * MILLIS_PER_SECOND

                    // With globalCooldownSeconds 60 the limit is 60_000 ms; if lastRecallMillis is
                    // 0 and now is 30_000, 30_000 > 60_000 fails. A missing config falls back to
                    // 100_000 seconds.
                    if (globalOk) {
                        // The filter already removed null items, so the non-null assertion holds
                        // here.
                        val lastShown = lastShownTimes[item!!.key] ?: 0L

                        // With cooldownSeconds 300 and lastShown 1_000_000, the item passes only
                        // once now exceeds 1_300_000.
                        val itemOk =
                            (now - lastShown) >
                                    (item.cooldownSeconds ?: 100_000) * MILLIS_PER_SECOND

                        if (itemOk) {
                            RecallNotifier.showNotification(
                                AppContextHolder.getInstance().appContext,
                                item,
                                sceneName,
                            )
                            // The loop goes on, so every eligible item gets its own notification
                            // for this scene, in priority order.
                            continue
                        }
                        AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", "") + matched)
                        continue
                    }

                    // Reached only when the global cooldown has not passed; the loop then moves to
                    // the next item.
                    AdLogger.withTag(Messages.decode("", "")).log(Messages.decode("", "") + matched)
                }
            }
        }
    }
}
