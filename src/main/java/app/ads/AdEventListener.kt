/*
 * Declares one callback that receives ad events as plain strings.
 */
package app.ads

interface AdEventListener {
    fun onEvent(event: String)
}
