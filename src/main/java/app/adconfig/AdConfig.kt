package app.adconfig

/** Settings of the ad layer that the start hands in. */
object AdConfig {
    /** The tag that the ad API's requests carry. */
    @JvmStatic
    var apiTag: String = ""
}
