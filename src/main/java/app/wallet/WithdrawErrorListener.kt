/*
 * Callback interface that reports a withdraw failure as an error code plus message.
 */
package app.wallet

interface WithdrawErrorListener {
    fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, msg: String)
}
