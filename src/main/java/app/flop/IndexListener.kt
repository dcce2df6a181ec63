/*
 * Single-method callback that receives a new integer index through onIndexChanged.
 */
package app.flop

interface IndexListener {
    fun onIndexChanged(index: Int)
}
