package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * @property wx_installed 设备是否安装微信
 * @property opensdk_ver 设备安装的微信版本
 * @property support_h265 是否支持 h265 格式的视频播放
 * @property support_splash_zoomout 是否支持开屏缩小、上滑功能
 * @property sdk_info 广告 SDK 信息
 */
data class Ext(
    val buyer_id: String,
    val wx_installed: Boolean,
    val opensdk_ver: String? = null,
    val support_h265: Boolean? = null,
    val support_splash_zoomout: Boolean? = null,
    val sdk_info: String
)
