/*
 * Callback that receives a non-null feed along with its ad position.
 */
package ads.express

interface FeedPositionListener {
    fun onFeedAtPosition(adPosition: Int, expressFeed: ExpressFeed<*>)
}
