/*
 * Declares one callback that receives a Boolean flag named isFirst.
 */
package itemcallback

interface ItemCallback {
    fun onFirstItem(isFirst: Boolean)
}
