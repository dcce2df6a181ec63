/*
 * Reports either a list of loaded items or an error code with an optional message.
 */
package ads.express

interface LoadListener<T> {
    fun onAdLoaded(dataList: List<T>)
    fun onError(errorCode: Int, message: String?)
}
