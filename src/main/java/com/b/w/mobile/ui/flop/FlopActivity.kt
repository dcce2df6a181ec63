package com.b.w.mobile.ui.flop

import base.BaseActivity
import base.BaseViewModel

import statusbar.getStatusBarHeight
import statusbar.setStatusBarTransparent

import databinding.FlopBinding

import fragments.FlopFragment
import app.strings.StringLookup as StringDecoder

import android.widget.FrameLayout

import androidx.lifecycle.ViewModelLazy

class FlopActivity : BaseActivity() {

    override val pageName: String get() = StringDecoder.decode("", "")

    private val viewModelLazy = ViewModelLazy(
        viewModelClass = BaseViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    override val viewModel: BaseViewModel
        get() = viewModelLazy.value

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FlopBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        setStatusBarTransparent(false)
        (binding.cl.layoutParams as FrameLayout.LayoutParams).setMargins(
            0,
            getStatusBarHeight(),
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
