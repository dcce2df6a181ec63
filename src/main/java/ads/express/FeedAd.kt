/*
 * Contract for a feed ad that can be loaded and later destroyed.
 */
package ads.express

interface FeedAd {
    fun loadAd()
    fun destroy()
}
