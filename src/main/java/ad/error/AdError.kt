package ad.error

/** An ad error: the code and message of a failed load or show. */
open class AdError(val errorCode: Int, val message: String?)
