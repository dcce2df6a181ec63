/*
 * Shows a music timer by placing a MusicTimerFragment inside this activity; the view model and
 * binding are created lazily on first read through the overridden properties.
 */
package com.b.w.mob.ui.musictimer

import base.BaseActivity
import base.BaseViewModel
import databinding.TimerBinding
import com.mob.ui.musictimer.MusicTimerFragment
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

    override val viewModel: BaseViewModel get() {
        return viewModelLazy.value
    }

    override val binding: TimerBinding get() {
        return bindingLazy.value
    }

    override val pageName: String get() {
        return StringLookup.resolve("", "")
    }

    @SuppressLint("")
    override fun setupViews() {
        // commitAllowingStateLoss lets the add run after state is saved, though it may be lost on
        // recreation; each call adds a new fragment.
        supportFragmentManager.beginTransaction()
            .add(R.id.A462dd6dAdd, MusicTimerFragment())
            .commitAllowingStateLoss()
    }
}
