/*
 * Shows a screen with two payment buttons, and each button opens QrCodeActivity with one string
 * extra whose key and value come from Messages.decode. The title is also resolved through
 * Messages.decode. setupViews reads binding, so the view created by createBinding must exist
 * before the listeners are wired. Two public helpers each start an activity for a parsed URI; if
 * that throws, they start a second intent built the same way.
 */
package app.ad.json

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.BaseFragment
import base.BaseViewModel
import binding.PayCodeBinding
import app.strings.StringLookup as Messages

class PayCodeFragment : BaseFragment<PayCodeBinding>() {

    val viewModel: BaseViewModel by viewModels()

    /**
     * Passing false keeps the inflater from attaching the view to container, which leaves adding
     * it to the fragment machinery.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PayCodeBinding =
        PayCodeBinding.inflate(inflater, container, false)

    override fun getTitle(): String = Messages.decode("", "")

    override fun setupViews() {
        binding.aliPayButton.setOnClickListener { onAliPayClick() }
        binding.wechatPayButton.setOnClickListener { onWechatPayClick() }
    }

    private fun onAliPayClick() {
        // requireActivity throws IllegalStateException if the fragment is detached, so this only
        // works while the screen is shown.
        val qrIntent = Intent(requireActivity(), QrCodeActivity::class.java)
        qrIntent.putExtra(Messages.decode("", ""), Messages.decode("", ""))
        startActivity(qrIntent)
    }

    private fun onWechatPayClick() {
        val qrIntent = Intent(requireActivity(), QrCodeActivity::class.java)
        qrIntent.putExtra(Messages.decode("", ""), Messages.decode("", ""))
        startActivity(qrIntent)
    }

    fun openAlipayScheme(context: Context) {
        // Any exception from parsing or from startActivity, such as having no app for the URI,
        // switches to the second intent below.
        try {
            val uri = Uri.parse(Messages.decode("", ""))
            context.startActivity(Intent(Messages.decode("", ""), uri))
        } catch (_: Exception) {
            // The fallback has no catch, so a failure here propagates to the caller.
            val uri = Uri.parse(Messages.decode("", ""))
            context.startActivity(Intent(Messages.decode("", ""), uri))
        }
    }

    fun openWechatScheme(context: Context) {
        try {
            val uri = Uri.parse(Messages.decode("", ""))
            context.startActivity(Intent(Messages.decode("", ""), uri))
        } catch (_: Exception) {
            val uri = Uri.parse(Messages.decode("", ""))
            context.startActivity(Intent(Messages.decode("", ""), uri))
        }
    }
}
