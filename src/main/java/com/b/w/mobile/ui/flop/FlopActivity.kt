/*
 * Hosts a FlopFragment. setupViews turns off immersive mode, moves the cl view below the status
 * bar with a top margin, shows it, and adds the fragment to fl_flop_content. The view model is a
 * plain BaseViewModel taken from this activity's store.
 */
package com.b.w.mobile.ui.flop

import base.BaseActivity
import base.BaseViewModel

import util.SystemBars
import util.show

import databinding.FlopBinding

import flop.FlopFragment
import app.strings.StringLookup as StringDecoder

import android.widget.FrameLayout

import androidx.lifecycle.ViewModelLazy

class FlopActivity : BaseActivity() {

    override val pageName: String get() = StringDecoder.decode("", "")

    private val viewModelLazy = ViewModelLazy(
        viewModelClass = BaseViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    override val viewModel: BaseViewModel
        get() = viewModelLazy.value

    /**
     * Inflated on first access; the lock lets only one thread create it.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FlopBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        SystemBars.setImmersive(this, false)
        (binding.cl.layoutParams as FrameLayout.LayoutParams).setMargins(
            0,
            SystemBars.getStatusBarHeight(this),
            0,
            0
        )
        binding.cl.show()

        val flopFragment = FlopFragment()
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_flop_content, flopFragment)
            .commitAllowingStateLoss()
    }
}
