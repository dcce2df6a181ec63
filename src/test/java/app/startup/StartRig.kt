/*
 * Uses reflection to set private fields to null or zero: both strategy configs of
 * AdPlatformManager, SlotManager's cached state and ActivityTracker's count. The field names must
 * match those classes, or getDeclaredField throws NoSuchFieldException.
 */
package app.startup

import ads.cache.SlotManager
import app.context.AdPlatformManager
import app.core.ActivityTracker

/** Test helper: clears what earlier tests in this JVM left in the app's singletons (strategy, slot data, Activity count). */
object StartRig {
    fun fresh() {
        for (name in listOf("strategyConfig", "defaultConfig")) {
            AdPlatformManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(AdPlatformManager.getInstance(), null)
        }
        SlotManager::class.java.getDeclaredField("cachedState").apply { isAccessible = true }.set(SlotManager.instance, null)
        ActivityTracker::class.java.getDeclaredField("count").apply { isAccessible = true }.setInt(ActivityTracker.getInstance(), 0)
    }
}
