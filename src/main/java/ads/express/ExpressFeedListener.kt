/*
 * Callbacks for show and click events, where the feed passed may be null.
 */
package ads.express

interface ExpressFeedListener {
    fun onAdShow(expressFeed: ExpressFeed<*>?)
    fun onAdClick(expressFeed: ExpressFeed<*>?)
}
