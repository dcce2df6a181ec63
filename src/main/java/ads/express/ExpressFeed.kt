/*
 * Exposes a loaded item's data, optional view and tracking info, covariant in T.
 */
package ads.express

import android.view.View

interface ExpressFeed<out T> {
    val data: T
    val view: View?
    val trackInfo: AdTrackInfo?
}
