package ads.dialog

/**
 * Receives the alias of the function item that was clicked.
 */
interface OnFunctionClickListener {
    fun onFunctionSelected(funcAlias: String)
}
