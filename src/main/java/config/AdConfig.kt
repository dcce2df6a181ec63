package config

/** An ad setting of the startup flow: a key and its value. */
class AdConfig private constructor(val key: String, val value: String) {
    companion object {
        @JvmStatic
        fun create(key: String, value: String): AdConfig = AdConfig(key, value)
    }
}
