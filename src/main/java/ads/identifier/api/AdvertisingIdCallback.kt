/*
 * A result interface that receives either a non-null id string or an AdvertisingIdException.
 */
package ads.identifier.api

/** Answer of [AdvertisingIdProvider.requestAdvertisingId]: the id, or why there is none. */
interface AdvertisingIdCallback {
    fun onSuccess(id: String)

    fun onFailure(exception: AdvertisingIdException)
}
