/*
 * Two reflection checks of the gather code. GatherEntry.gather takes a CSJ feed ad loaded through
 * TTAdSdk and, using the field names in a PangleConfig registered with PluginManager, reads the
 * app and slot details out of the ad object. ReflectUtil.collectFields walks a class and its
 * superclasses while ExcludeJava is in force.
 */
package ad.gather

import ad.gather.ExcludeType
import ad.gather.ReflectUtil
import ads.ecpm.PangleConfig
import ads.ecpm.PluginManager
import android.os.Looper
import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Field

@RunWith(RobolectricTestRunner::class)
class AdGatherTest {

    @Test
    fun gathersTheWinningNetworksAdOfAMediatedCsjAd() {
        val app = RuntimeEnvironment.getApplication()
        // init and start must both run before getAdManager().createAdNative, which loads the feed
        // ad below.
        TTAdSdk.init(app, TTAdConfig.Builder().appId("5001").appName("Bus").build())
        TTAdSdk.start(null)
        // A config for an older plugin version (6800) serves the loaded plugin (6817) as its fallback.
        PluginManager.getInstance().configs[6800] = PangleConfig().apply {
            adClassName = "com.bytedance.sdk.openadsdk.standin.AdMaterial"
            appManageFieldName = "app"
            appManageIdField = "appId"
            appManageNameField = "appName"
            slotIdField = "codeId"
            slotTypeField = "adType"
        }
        var ad: TTFeedAd? = null
        TTAdSdk.getAdManager().createAdNative(app).loadFeedAd(
            AdSlot.Builder().setCodeId("rit-7").setExpressViewAcceptedSize(320f, 0f).build(),
            object : TTAdNative.FeedAdListener {
                override fun onError(code: Int, message: String?) {}
                override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                    ad = ads!!.first()
                }
            })
        // The feed callback is posted to the main looper; without idling it, ad stays null and
        // gather gets nothing to read.
        shadowOf(Looper.getMainLooper()).idle()

        // The CSJ ad leads (through its mediation results, "pangle" the best bid) to the plugin's ad object.
        assertEquals(
            mapOf("appId" to "5001", "appName" to "Bus", "slotId" to "rit-7", "slotType" to "feed", "width" to 0, "height" to 0),
            GatherEntry.gather(ad)
        )
        // An object with none of the configured classes or fields gives null, not an empty map.
        assertNull(GatherEntry.gather(Any()))
    }

    @Test
    fun aLiftedRuleHoldsForTheSuperclassesToo() {
        val fields = ArrayList<Field>()
        // ExcludeJava is applied to a java.util class itself, yet collection still goes on into
        // its java.util superclass, as the assertion below checks.
        ReflectUtil.collectFields(java.util.ArrayList::class.java, fields, ExcludeType.ExcludeJava)
        // ArrayList's own fields, then those of its java.util superclass AbstractList.
        assertTrue(fields.any { it.declaringClass == java.util.AbstractList::class.java && it.name == "modCount" })
    }
}
