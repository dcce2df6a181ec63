/*
 * Builds a server-to-server bid request from app, device and network data, posts it as JSON to a
 * fixed endpoint, and turns the reply into a BidResponse; a separate call posts callback data to a
 * second endpoint. buildBidRequest gathers its fields through osVersion, connectionType (which
 * defers to mobileNetworkType for cellular) and the imei extension. sendBidRequest serialises the
 * result with bidRequestToJson and parses the nested reply. The only state is the three strings
 * decoded once when the object is first accessed. Network and parse errors are printed and
 * swallowed, never rethrown.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import com.qq.e.comm.managers.GDTAdSdk
import app.context.DeviceUtils
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONObject
import app.strings.StringLookup as StringDecoder

object GDTS2SRequest {

    @JvmField
    val reserved: String = StringDecoder.decode("", "")

    /**
     * Endpoint used only by sendBidRequest.
     */
    @JvmField
    val bidUrl: String = StringDecoder.decode("", "")

    /**
     * Endpoint used only by reportCallback.
     */
    @JvmField
    val callbackUrl: String = StringDecoder.decode("", "")

    /**
     * Posts the callback JSON as UTF-8 and discards any reply; every exception is printed, so
     * callers cannot tell whether the report arrived.
     */
    fun reportCallback(bidCallbackData: BidCallbackData) {
        var connection: HttpURLConnection? = null
        try {
            connection = URL(callbackUrl).openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = StringDecoder.decode("", "")
                // doOutput must be true before outputStream is requested, otherwise
                // HttpURLConnection throws a ProtocolException.
                doOutput = true
                doInput = true
                useCaches = false
                setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                outputStream.use { os ->
                    OutputStreamWriter(os, Charsets.UTF_8).use { writer ->
                        val request = bidCallbackData.toJson().toString()
                        writer.write(request)
                        writer.flush()
                    }
                }
            }

            // Reading responseCode completes the exchange after the body stream has been closed; a
            // non-200 code is ignored silently.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on success and failure alike, and is null-safe when openConnection itself
            // failed.
            connection?.disconnect()
        }
    }

    /**
     * Each call creates fresh request and impression IDs and exactly one impression with a floor
     * of 0.
     */
    fun buildBidRequest(context: Context, positionId: String): BidRequest {
        // Two independent UUIDs, each with every occurrence of a decoded substring removed.
        val reqID = UUID.randomUUID().toString().replace(StringDecoder.decode("", ""), "")
        val impID = UUID.randomUUID().toString().replace(StringDecoder.decode("", ""), "")
        val bidFloor = 0F
        val currency = StringDecoder.decode("", "")
        val imp = Imp(impID, bidFloor, currency, null, positionId, 1)
        val imps = listOf(imp)

        val appId = GdtS2SCustomerConfig.appId
        val bundle = context.packageName
        val appName = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        val app = App(appId, bundle, appName)

        val ua = WebSettings.getDefaultUserAgent(context)
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        val connectionType = connectionType(context)
        // imei() is queried twice. A null result becomes the text "null" here, while the hash
        // below receives null.
        val imei = context.imei().toString()
        val imeiHash = SecurityUtils.MD5.digest2HEX(context.imei()?.lowercase())
        // Brand and model are lowercased with the device's default locale, so the output can
        // differ by locale.
        val brand = Build.BRAND.lowercase(Locale.getDefault())
        val model = Build.MODEL.lowercase(Locale.getDefault())
        val os = StringDecoder.decode("", "")
        val osv = osVersion()
        val carrier = StringDecoder.decode("", "")
        val oaid = DeviceUtils.clusterConfigOrDefault().privacyConfig.getOaid()
        val adId = DeviceUtils.clusterConfigOrDefault().privacyConfig.getAndroidId()
        val timeZoneID = TimeZone.getDefault().id
        val deviceExt = DeviceExt(oaid, adId, timeZoneID)
        val deviceType = 1
        val device = Device(ua, null, null, height, width, connectionType, imei, imeiHash, null, brand, model, os, osv, deviceType, carrier, deviceExt)
        val currencies = listOf(StringDecoder.decode("", ""))
        val buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(null)

        // true only when the package lookup succeeds; the not-found exception is absorbed by
        // runCatching and yields false.
        val installed = runCatching {
            context.packageManager.getPackageInfo(StringDecoder.decode("", ""), 0)
        }.getOrNull() != null

        val opensdkVersion = StringDecoder.decode("", "")
        val ext = Ext(buyerId, installed, opensdkVersion, true, false, GDTAdSdk.getGDTAdManger().getSDKInfo(positionId))
        return BidRequest(reqID, imps, app, device, currencies, ext)
    }

    /**
     * API levels 24 through 34 map to fixed decoded strings. Any other level falls back to the
     * platform release string, e.g. SDK 35 returns Build.VERSION.RELEASE.
     */
    fun osVersion(): String {
        return when(Build.VERSION.SDK_INT) {
            24 -> {
                StringDecoder.decode("", "")
            }
            25 -> {
                StringDecoder.decode("", "")
            }
            26 -> {
                StringDecoder.decode("", "")
            }
            27 -> {
                StringDecoder.decode("", "")
            }
            28 -> {
                StringDecoder.decode("", "")
            }
            29 -> {
                StringDecoder.decode("", "")
            }
            30 -> {
                StringDecoder.decode("", "")
            }
            31 -> {
                StringDecoder.decode("", "")
            }
            32 -> {
                StringDecoder.decode("", "")
            }
            33 -> {
                StringDecoder.decode("", "")
            }
            34 -> {
                StringDecoder.decode("", "")
            }
            else -> {
                Build.VERSION.RELEASE
            }
        }
    }

    /** 5 = Wi-Fi, cellular per [mobileNetworkType], 6 = ethernet, 9 = anything else. */
    fun connectionType(context: Context): Int {
        val cm = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        // Wi-Fi is tested before cellular, so a network with both transports reports 5. Null
        // capabilities (no active network) fall through to 9.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            val isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            if (isWifi) return 5
            val isCell = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
            // Example: an active LTE network with the phone-state check passing yields 3 from
            // mobileNetworkType.
            if (isCell) return mobileNetworkType(context)
            val isEther = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: false
            if (isEther) return 6
            return 9
        } else {
            // activeNetworkInfo is null when nothing is connected, which makes every test below
            // false and returns 9.
            val ni = cm.activeNetworkInfo
            if (ni != null && ni.type == ConnectivityManager.TYPE_WIFI) return 5
            val isCell = ni != null && ni.type == ConnectivityManager.TYPE_MOBILE
            if (isCell) return mobileNetworkType(context)
            val isEther = ni != null && ni.type == ConnectivityManager.TYPE_ETHERNET
            if (isEther) return 6
            return 9
        }
    }

    /**
     * Returns "" unless the permission is granted and the SDK is below Q. It uses the public
     * getter on API 26–28 and reflection below that. Exceptions from the reflective path are not
     * caught here and reach buildBidRequest's caller.
     */
    fun Context.imei(): String? {
        var deviceId: String? = ""
        val tm = getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        val sdk = Build.VERSION.SDK_INT
        if (checkSelfPermission(StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED && sdk < Build.VERSION_CODES.Q) {
            deviceId = if (sdk >= Build.VERSION_CODES.O)
                tm.imei
            else {
                // Before API 26 the IMEI getter is reached by reflection
                val method =
                    TelephonyManager::class.java.getDeclaredMethod(StringDecoder.decode("", ""))
                method.invoke(tm) as String
            }
        }
        return deviceId
    }

    /**
     * Returns 0 when the permission is denied. Generations not listed map to 9, e.g. HSPA gives 9
     * while EDGE gives 1.
     */
    fun mobileNetworkType(context: Context): Int {
        val tm = context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        if (context.checkSelfPermission(StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED)
            return when (tm.networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> 1
                TelephonyManager.NETWORK_TYPE_UMTS -> 2
                TelephonyManager.NETWORK_TYPE_LTE -> 3
                TelephonyManager.NETWORK_TYPE_NR -> 4
                else -> 9
            }
        return 0
    }

    /**
     * Java callers see this method as sendRequest. It returns null on any non-200 status or on any
     * exception during sending or parsing.
     */
    @JvmName("sendRequest")
    fun sendBidRequest(bidRequest: BidRequest): BidResponse? {
        var connection: HttpURLConnection? = null
        var bidResponse: BidResponse? = null
        try {
            connection = URL(bidUrl).openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = StringDecoder.decode("", "")
                doOutput = true
                doInput = true
                useCaches = false
                setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                outputStream.use { os ->
                    OutputStreamWriter(os, Charsets.UTF_8).use { writer ->
                        val request = bidRequestToJson(bidRequest).toString()
                        writer.write(request)
                        writer.flush()
                    }
                }
            }

            // The reply is unwrapped in layers: parseSeatBid selects one bid, its adm field is
            // Base64-decoded to UTF-8 JSON, and only that inner JSON becomes the BidResponse.
            // Malformed JSON or Base64 at any layer lands in the catch block.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val responseStr = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                val responseJson = JSONObject(responseStr)
                val seatBid = parseSeatBid(responseJson)
                val bid = seatBid.bid
                val adm = String(Base64Utils.decode(bid.adm), Charsets.UTF_8)
                val admJson = JSONObject(adm)
                bidResponse = parseBidResponse(admJson)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            connection?.disconnect()
        }
        // Non-null only when every step of the 200 path completed.
        return bidResponse
    }
}
