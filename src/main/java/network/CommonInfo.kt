/*
 * A lazy singleton that builds a fresh Common.CommonInfo on every call. The header is filled from
 * the package name, its version name, the channel and the device's ANDROID_ID.
 */
package network

import android.provider.Settings
import androidx.core.app.proto.Common
import app.appcontext.AppContextHolder
import app.channel.reader.ChannelManager

/** Builds the common header that each report to the app's server carries. */
class CommonInfo private constructor() {

    fun getCommonInfo(): Common.CommonInfo {
        val context = AppContextHolder.getInstance().appContext
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return Common.CommonInfo.newBuilder()
            .setPkg(context.packageName)
            .setVersion(version.orEmpty())
            .setChannel(ChannelManager.getChannel())
            .setDeviceId(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty())
            .build()
    }

    companion object {
        private val shared by lazy { CommonInfo() }

        @JvmStatic
        fun getInstance(): CommonInfo = shared
    }
}
