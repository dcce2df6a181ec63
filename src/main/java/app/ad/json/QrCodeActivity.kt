/*
 * Shows a full-screen ride code whose title and image are chosen by the "type" string extra. The
 * close button finishes the activity.
 */
package app.ad.json

import android.view.LayoutInflater
import androidx.activity.viewModels
import base.BaseActivity
import base.BaseViewModel
import binding.QrCodeBinding
import neo.android.ctscroge.tjb.R
import util.SystemBars

class QrCodeActivity : BaseActivity() {

    override val viewModel: BaseViewModel by viewModels()
    /**
     * Lazy creation delays inflation until binding is first read.
     */
    override val binding: QrCodeBinding by lazy {
        val layoutInflater: LayoutInflater = layoutInflater
        QrCodeBinding.inflate(layoutInflater)
    }

    override val pageName: String = "RideCodeActivity"

    override fun setupViews() {
        SystemBars.setImmersive(this, true)

        binding.closeButton.setOnClickListener { onCloseClicked() }

        // A missing extra gives null, and null or any other value matches no branch, so the
        // layout's own title and image remain.
        when (intent.getStringExtra("type")) {
            "wechat" -> {
                binding.titleText.text = "微信乘车码"
                binding.codeImage.setImageResource(R.drawable.ic_ride_code_wechat)
            }
            "ali" -> {
                binding.titleText.text = "支付宝乘车码"
                binding.codeImage.setImageResource(R.drawable.ic_ride_code_ali)
            }
        }
    }

    private fun onCloseClicked() {
        finish()
    }
}
