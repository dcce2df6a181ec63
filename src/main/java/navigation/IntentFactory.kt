/*
 * Builds an explicit intent by class name within the caller's own package. For example, target
 * "a.B" opens a.B and also puts "a.B" under extraKey.
 */
package navigation

import android.content.Context
import android.content.Intent

/** Makes the Intent for a redirect target: the app's screen of that class name, carrying the target under [extraKey]. */
object IntentFactory {
    @JvmStatic
    fun create(context: Context, target: String, extraKey: String): Intent =
        Intent().setClassName(context.packageName, target).putExtra(extraKey, target)
}
