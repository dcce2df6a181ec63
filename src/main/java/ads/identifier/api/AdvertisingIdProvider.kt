package ads.identifier.api

/**
 * Общий интерфейс получения AdID, который реализуют [HuaweiAdvertisingIdProvider]
 * и [HonorAdvertisingIdProvider]
 */
interface AdvertisingIdProvider {
    /**
     * Метод запроса AdID
     *
     * @param getter колбэк, принимающий в себя значение AdID, либо исключение об ошибке
     */
    fun requestAdvertisingId(getter: AdvertisingIdCallback?)

    fun isAdvertisingIdAvailable(): Boolean
}
