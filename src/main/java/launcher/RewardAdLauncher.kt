/*
 * Decides when ad dialogs appear. scheduleForSlot waits 2.5 seconds on the main thread for slot
 * 1022, then calls showDialogIfSafe. launchForSlot chooses between two factory dialogs.
 * isRewardActivity recognizes reward screens by activity type.
 */
package launcher

import app.core.ActivityTracker
import base.BaseActivity
import app.ad.json.SplashDialog
import app.strings.StringLookup
import com.b.w.mobile.ui.core.AdDialogFactory
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity
import reward.RewardDialogFragment
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

object RewardAdLauncher {
    /** 宿主未销毁、未结束且来源不是 BaseActivity 时显示开屏弹窗。 */
    @JvmStatic
    fun showDialogIfSafe(host: Activity, launcherEntry: Activity?) {
        if (host.isDestroyed || host.isFinishing) return
        if (launcherEntry is BaseActivity) return
        // Any Throwable from showing is swallowed so the delayed callback cannot crash the app.
        try {
            SplashDialog(host).show()
        } catch (e: Throwable) {
            // 显示失败时忽略
        }
    }

    /** slotId 为 2001 时展示主弹窗，否则展示备用弹窗。 */
    fun launchForSlot(host: Activity, slotId: Int) {
        if (slotId == RewardDialogFragment.REWARD_SLOT) AdDialogFactory.showPrimary(host) else AdDialogFactory.showFallback(host)
    }

    /** 判断 activity 是否为激励视频页面。 */
    fun isRewardActivity(activity: Activity): Boolean {
        if (activity is Stub_Standard_Portrait_Activity) {
            val intent = activity.intent
            if (intent != null) {
                try {
                    val tag = intent.getStringExtra(StringLookup.lookup("", ""))
                    // The match is case-sensitive because endsWith is called with ignoreCase
                    // false.
                    if (!TextUtils.isEmpty(tag) && tag!!.endsWith(StringLookup.lookup("", ""), false)) return true
                } catch (e: Exception) {
                }
            }
        }
        // Apart from the stub case above, only a KsRewardVideoActivity counts.
        return activity is KsRewardVideoActivity
    }

    /** slotId 为 1022 时延时展示开屏弹窗；未传入 Activity 时使用当前 Activity。 */
    fun scheduleForSlot(origin: Activity?, slotId: Int) {
        // The host is resolved before the slot check, so a missing Activity returns early for
        // every slot.
        val host = origin ?: ActivityTracker.getInstance().currentActivity ?: return
        if (slotId != 1022) return
        // State is rechecked after the delay because the Activity may finish meanwhile. Passing
        // origin lets a BaseActivity caller suppress the dialog, while a null origin never does.
        Handler(Looper.getMainLooper()).postDelayed({
            showDialogIfSafe(host, origin)
        }, 2500)
    }
}
