/*
 * Fills a full-width dialog. The balance line comes from the current value of WalletManager's cash
 * flow. Each tier returned by fetchPaymentPolicy becomes a button in tierList. A tap sends that
 * tier to requestWithdraw, and both the success message and the error message end up in
 * resultText.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import base.BaseBindingFragment
import databinding.DialogWithdrawBinding
import kotlinx.coroutines.launch
import reward.R

/**
 * The withdraw screen: the local cash, then one button per tier that the server's payment policy
 * offers; a tier's button asks the server for the withdrawal and shows its answer, or its failure.
 */
class WithdrawDialog : BaseBindingFragment<DialogWithdrawBinding>() {

    /**
     * attachToParent is false because the fragment returns the root from onCreateView and places
     * it itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWithdrawBinding =
        DialogWithdrawBinding.inflate(inflater, container, false)

    /**
     * Full width here, while the height keeps the base class's wrap-content default.
     */
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupViews() {
        // The flow's value is read once, so later cash changes do not update this text while the
        // dialog is open.
        binding.balanceText.text = getString(R.string.withdraw_balance, WalletManager.localCashFlow.value)
        // Runs in the fragment's lifecycle scope, so the request is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            WalletManager.fetchPaymentPolicy(WalletConfigCallback { items -> items.forEach(::addTier) })
        }
    }

    private fun addTier(item: WalletItem) {
        // The tiers can arrive after the view is gone; with no view there is nothing to add
        // buttons to, and the binding would point at a discarded layout.
        if (view == null) return
        val button = Button(requireContext())
        button.text = getString(R.string.withdraw_tier, item.amount)
        button.setOnClickListener {
            // Each tap sends a new request for this tier. Both answers check the view again
            // because they can come back after the dialog has closed.
            WalletManager.requestWithdraw(item, WithdrawCallback({ message ->
                if (view != null) binding.resultText.text = message
            }, object : WithdrawErrorListener {
                override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, msg: String) {
                    if (view != null) binding.resultText.text = msg
                }
            }))
        }
        // Buttons are appended in the order the server listed the tiers.
        binding.tierList.addView(button)
    }
}
