package ads.express

import android.view.View

interface ExpressFeed<out T : Any> {
    val data: T
    val view: View?
    val trackInfo: AdTrackInfo?
}
