/*
 * Single-method callback that receives an integer function code.
 */
package app.ui.dialog

interface FunctionCallback {
    fun onFunction(functionCode: Int)
}
