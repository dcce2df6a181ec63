/*
 * Adapts one IBasicCPUData item to ExpressFeed, exposing it as data with no view and no tracking
 * info.
 */
package app.feed.cpu

import ads.express.AdTrackInfo
import ads.express.ExpressFeed
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuData(private val cpuData: IBasicCPUData) : ExpressFeed<IBasicCPUData> {
    override val view: View? = null
    override val data = cpuData
    override val trackInfo: AdTrackInfo? = null
}
