/*
 * Layout classes extend this to turn one native ad's data into a view.
 */
package nativelayout

import android.app.Activity
import android.view.View
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * 自定义广告渲染布局基类，所有的布局都继承自该基类
 */
abstract class NativeAdAdapter(val adData: NativeUnifiedADData) {
    abstract fun createView(activity: Activity): View
}
