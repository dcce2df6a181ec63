/*
 * Builds the reward and tip dialogs and shows the screen ad. Every dialog built through create,
 * including the main and tip dialogs, overwrites currentDialogKey. The key read later therefore
 * names the last dialog built, which is not necessarily one still showing. show puts up a loading
 * dialog, asks AdSlotManager for the screen slot and places a loaded ad into the container.
 */
package com.b.w.mobile.ui.core

import ad.cache.AdFlyweight
import ad.cache.NoOpAdListener
import android.app.Activity
import android.app.AlertDialog
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import app.base.AdCloseListener
import app.dialog.LoadingDialog
import reward.R as RewardR
import reward.RewardDialogFragment

/**
 * Makes the app's ad dialogs. Each dialog is made for a key, and the key of the dialog made last
 * is [getCurrentDialogKey], which the screens read to choose their slots and steps.
 */
object AdDialogFactory {
    private const val TIP_KEY = "tip"
    private const val MAIN_KEY = "main"
    private const val LOADING_TAG = "ad_loading"

    /** The slot whose ad [show] puts into a screen. */
    const val SCREEN_AD_SLOT = 1020

    /**
     * Empty until the first dialog is built.
     */
    private var currentDialogKey = ""

    fun getCurrentDialogKey(): String = currentDialogKey

    /** A reward dialog for [key]: its button shows the reward video, or it is a tip alone without [withAd]. */
    fun create(key: String, withAd: Boolean = true): RewardDialogFragment {
        currentDialogKey = key
        return RewardDialogFragment.newInstance(key, withAd)
    }

    /** The reward dialog that opens a screen that has ads. */
    fun createMainDialog(): RewardDialogFragment = create(MAIN_KEY)

    /** A dialog with the tip alone, for when no reward ad is offered. */
    fun createTipDialog(): RewardDialogFragment = create(TIP_KEY, false)

    /**
     * Returns a new LoadingDialog on every call, so show never reuses an earlier one.
     */
    fun loadingDialog(): LoadingDialog = LoadingDialog()

    /**
     * Shows the loading dialog while the screen's ad loads, then the ad in [container]; [listener]
     * hears when the ad is closed, or at once when none loads.
     */
    fun show(fm: FragmentManager, activity: FragmentActivity, container: ViewGroup, listener: AdCloseListener?) {
        loadingDialog().show(fm, LOADING_TAG)
        // The request runs in the activity's lifecycleScope, which is cancelled when the activity
        // is destroyed.
        AdSlotManager.instance.requestAd(SCREEN_AD_SLOT, adFallOutCallback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                adFlyweight.show(activity, container, object : NoOpAdListener() {
                    // The listener's onClosed fires here, when the ad reports its exposure. A
                    // failed load calls it too, so the caller moves on in both cases.
                    override fun onAdExposure() {
                        listener?.onClosed()
                    }
                })
            }

            override fun onLoadFailed() {
                listener?.onClosed()
            }
        }, coroutineScope = activity.lifecycleScope)
    }

    /** Over the primary reward video: how to earn its reward. */
    fun showPrimary(host: Activity) = showTip(host, RewardR.string.reward_tip_primary)

    /** Over any other reward video. */
    fun showFallback(host: Activity) = showTip(host, RewardR.string.reward_tip_fallback)

    private fun showTip(host: Activity, @StringRes text: Int) {
        // A finishing or destroyed activity has no window that can host a dialog, so the tip is
        // dropped without notice.
        if (host.isFinishing || host.isDestroyed) return
        AlertDialog.Builder(host).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }
}
