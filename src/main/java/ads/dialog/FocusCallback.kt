/*
 * Stateless interface; implementers do all their work in onResume and onPause.
 */
package ads.dialog

/** Told when the screen's window gains or loses the focus. */
interface FocusCallback {
    fun onResume()
    fun onPause()
}
