/*
 * Callback for an operation's stages; implementers must supply onFailure and onFinish.
 */
package app.ui.dialog

interface StatusCallback {
    fun onStart() { }
    fun onSuccess() { }
    fun onFailure()
    fun onFinish()
}
