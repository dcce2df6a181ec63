/*
 * Wraps the Baidu NativeCPUManager to request pages of content feed data and hand them to one
 * listener. loadAd starts a request only while loadState is idle and raises requestCount, which
 * serves as the page number. onAdLoaded and onAdError put the state back to idle, and an error
 * also steps the page number back. Results that arrive with no listener set are kept in cachedList
 * and handed over when feedLoadCallback is assigned.
 */
package app.feed.cpu

import ads.express.LoadListener
import app.context.DeviceUtils
import app.strings.StringLookup as Messages
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import app.context.AdPlatformManager
import logging.AdLogger

internal class CpuAdLoader : NativeCPUManager.CPUAdListener {
    val pageSize = 1022
    val cpuManager by lazy {
        val cpuManager = NativeCPUManager(DeviceUtils.context, AdPlatformManager.getInstance().getPlatformAppId(3), this)
        val requestBuilder = CPUAdRequest.Builder()
        requestBuilder.setDownloadAppConfirmPolicy(2)
        val userInfo = DeviceUtils.clusterConfigOrDefault().privacyConfig
        requestBuilder.setCustomUserId(userInfo.getAndroidId())
        cpuManager.setRequestParameter(requestBuilder.build())

        // Reading requestTimeoutMillis here works because the lazy block runs only after
        // construction, when that later-declared field already holds 7000 ms.
        cpuManager.setRequestTimeoutMillis(requestTimeoutMillis)
        //关闭落地页dark模式
        val customRequestParams = requestBuilder
            .setLpDarkMode(false)
            //设置落地页字体大小
            .setLpFontSize(CpuLpFontSize.REGULAR)
            .build()
        // The builder still carries the download policy and user id set above, so this build
        // replaces the earlier parameters with a superset.
        cpuManager.setRequestParameter(customRequestParams)
        cpuManager
    }

    var feedLoadCallback: LoadListener<IBasicCPUData>? = null
        set(value) {
            // A listener assigned after results arrived gets the cached list at once; assigning
            // null only clears the listener.
            if (null != value && cachedList.size > 0) {
                value.onAdLoaded(cachedList)
            }
            field = value
        }

    val requestTimeoutMillis = 7 * 1000
    var cachedList: MutableList<IBasicCPUData> = ArrayList()


    var STATE_IDLE = 0
    val STATE_LOADING = 1

    var loadState = STATE_IDLE

    fun currentRequestCount() = requestCount
    var requestCount = 0


    /**
     * @param isShowAd 是否为广告流true，资讯流false
     */
    fun loadAd(isShowAd: Boolean) {
        // A call made while a request is in flight is only logged, so at most one request runs at
        // a time.
        if (loadState == STATE_IDLE) {
            // The count is the page index passed to the SDK, so the first request asks for page 1
            // and the next for page 2.
            requestCount++
            AdLogger.info(Messages.decode("", "") + requestCount)
            loadState = STATE_LOADING
            //isShowAd 是否为广告流true，资讯流false
            cpuManager.loadAd(requestCount, pageSize, isShowAd)
        } else {
            AdLogger.debug(Messages.decode("", "") + requestCount)
        }
    }

    /**
     * 百度sdk广告资讯流广告回调
     *
     * @param msg 错误信息
     * @param code 错误代码
     */
    override fun onAdError(msg: String?, code: Int) {
        AdLogger.debug(Messages.decode("", "") + code + Messages.decode("", "") + msg)
        // Rolls the page back so the next loadAd asks for the same page again; the guard keeps it
        // from dropping below zero.
        if (requestCount > 0) requestCount--
        loadState = STATE_IDLE
        feedLoadCallback?.onError(code, msg)
    }

    /** 百度sdk广告资讯流广告回调
     * list为从服务器获得的IBasicCPUData集合，没有监听时先缓存起来；
     * list为空时回调错误。
     */
    override fun onAdLoaded(list: MutableList<IBasicCPUData>?) {
        AdLogger.debug(Messages.decode("", "") + requestCount)
        loadState = STATE_IDLE
        if (list != null) {
            feedLoadCallback.let {
                // With no listener, each page is appended to cachedList in arrival order.
                if (it == null) cachedList.addAll(list)
                else it.onAdLoaded(list)
            }
        } else {
            feedLoadCallback?.onError(10001, Messages.decode("", ""))
        }
    }

    /**
     * 视频素材下载成功
     */
    override fun onVideoDownloadSuccess() {
        AdLogger.info(Messages.decode("", ""))
    }

    /**
     * 视频素材下载失败
     */
    override fun onVideoDownloadFailed() {
        AdLogger.error(Messages.decode("", ""))
    }

    /**
     * 返回用户点击不喜欢的信息
     * param position 用户不喜欢位置
     * param reason
     * 用户不喜欢理由
     */
    override fun onDisLikeAdClick(position: Int, reason: String?) {
        AdLogger.info(Messages.decode("", "") + position + Messages.decode("", "") + reason)
    }

    /**
     * 退出落地页回调
     */
    override fun onExitLp() {
        AdLogger.info(Messages.decode("", ""))
    }

    /**
     * 落地页自定义事件回调，只记录回传的数据
     * param postBackData 自定义事件的数据集合
     * param callBackHandler 数据回传监听
     */
    override fun onLpCustomEventCallBack(
        postBackData: HashMap<String, Any>?,
        callBackHandler:
        NativeCPUManager.DataPostBackListener?
    ) {
        AdLogger.info(Messages.decode("", "") + postBackData)
    }

    companion object {
        const val LOAD_MODE_REFRESH = 1001
        const val LOAD_MODE_MORE = 1002
        const val LOAD_MODE_PREFETCH = 1003


    }
}
