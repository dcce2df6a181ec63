/*
 * Shows a new CoinRewardDialog tagged coin_reward on each call. The context must be a
 * FragmentActivity, or the cast throws.
 */
package navigation

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ad.json.CoinRewardDialog

/** Opens the home tab's ad page: the coin reward dialog, whose button shows a reward ad. */
object Navigator {
    fun open(context: Context) {
        CoinRewardDialog().show((context as FragmentActivity).supportFragmentManager, "coin_reward")
    }
}
