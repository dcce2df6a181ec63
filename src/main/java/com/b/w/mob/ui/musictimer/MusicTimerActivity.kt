package com.b.w.mob.ui.musictimer

import base.BaseActivity
import base.BaseViewModel
import databinding.TimerBinding
import app.strings.StringLookup
import android.annotation.SuppressLint
import androidx.activity.viewModels

/**
 * 音乐计时器
 */
class MusicTimerActivity : BaseActivity() {

    @JvmField
    val viewModelLazy: Lazy<BaseViewModel> = viewModels()

    @JvmField
    val bindingLazy: Lazy<TimerBinding> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TimerBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel {
        return viewModelLazy.value
    }

    override fun getViewBinding(): TimerBinding {
        return bindingLazy.value
    }

    override fun getPageName(): String {
        return StringLookup.resolve("", "")
    }

    @SuppressLint("")
    override fun showFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.A462dd6dAdd, MusicTimerFragment())
            .commitAllowingStateLoss()
    }
}
