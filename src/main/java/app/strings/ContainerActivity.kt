/*
 * Sets up the status bar, pushes the close button below it, loads HomeFragment into the content
 * frame and finishes the activity when close is tapped.
 */
package app.strings

import base.BaseActivity
import base.BaseViewModel
import databinding.ContainerBinding
import util.SystemBars
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.ad.json.HomeFragment
import neo.android.ctscroge.tjb.R

/**
 * 容器 Activity
 */
class ContainerActivity : BaseActivity() {

    /**
     * Inflated once, on first access, under a lock.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ContainerBinding.inflate(layoutInflater)
    }

    override val viewModel: BaseViewModel by viewModels()

    override val pageName: String
        get() = StringLookup.lookup("", "")

    override fun setupViews() {
        SystemBars.setStatusBar(this, -1, true)
        // The top margin adds the status bar height to 24dp, for example 63px plus 72px gives
        // 135px; the left margin is 72px alone.
        val statusBarHeight = SystemBars.getStatusBarHeight(this)

        (binding.closeButton.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            resources.getDimension(R.dimen.dp_24).toInt(),
            statusBarHeight + resources.getDimension(R.dimen.dp_24).toInt(),
            0,0
        )
        binding.closeButton.setOnClickListener { onCloseClick() }
        // commitAllowingStateLoss lets the replace run even after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, HomeFragment(), StringLookup.lookup("", ""))
            .commitAllowingStateLoss()
    }

    private fun onCloseClick() {
        finish()
    }

}
