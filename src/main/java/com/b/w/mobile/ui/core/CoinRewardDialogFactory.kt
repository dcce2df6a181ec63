/*
 * Shows "+" followed by a coin count, for example "+50" for 50 coins. The count lives in the
 * fragment's arguments, which survive re-creation, when the framework rebuilds CoinDialog through
 * its no-argument constructor.
 */
package com.b.w.mobile.ui.core

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** Makes the dialog that tells the user how many coins a reward brought. */
object CoinRewardDialogFactory {
    fun create(coinNum: Int): DialogFragment = CoinDialog().apply { arguments = bundleOf(COINS to coinNum) }

    private const val COINS = "coins"

    class CoinDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext()).setMessage("+" + requireArguments().getInt(COINS)).create()
    }
}
