/*
 * Shows a launch guide that can only be left through `finishGuide`, which marks the guide as shown
 * and returns result 1001. The override of `onBackPressed` does nothing, so Back does not close
 * the screen.
 */
package app.bus

import databinding.ActivityBusLauncherGuideBinding
import base.BaseActivity
import util.SystemBars
import guide.GuideViewModel
import androidx.activity.viewModels
import com.b.w.mobile.ui.bus.R

class BusLauncherGuideActivity : BaseActivity() {
    override val pageName = "BusLauncherGuideActivity"
    override val binding by lazy { ActivityBusLauncherGuideBinding.inflate(layoutInflater) }
    override val viewModel: GuideViewModel by viewModels()

    private var confirmed = false

    override fun onBackPressed() {
        // 禁止back
    }

    override fun setupViews() {
        SystemBars.setImmersive(this,  true)
        binding.btnSkip.setOnClickListener {
            finishGuide()
        }
        binding.btnGuide.setOnClickListener {
            // The guide button works in two steps. The first tap sets `confirmed`, swaps the
            // background and changes the button label. The second tap finishes the guide.
            if (confirmed) {
                finishGuide()
            } else {
                confirmed = true
                binding.bgGuide.background = resources.getDrawable(R.drawable.bg_guide)
                binding.btnGuide.text = "进入首页"
            }
        }
    }

    private fun finishGuide() {
        viewModel.markShown()
        setResult(1001)
        finish()
    }

}
