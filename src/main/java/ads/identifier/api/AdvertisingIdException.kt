package ads.identifier.api

/** No advertising id could be had (no service, or the user limits ad tracking). */
class AdvertisingIdException(message: String) : Exception(message)
