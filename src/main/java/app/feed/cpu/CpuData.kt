package app.feed.cpu

import ads.express.AdTrackInfo
import ads.express.ExpressFeed
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuData(private val cpuData: IBasicCPUData) : ExpressFeed {
    override fun getView(): View? = null
    override fun getData() = cpuData
    override fun getTrackInfo(): AdTrackInfo? = null
}
