/*
 * Gets the advertising ID from the Huawei HMS identifier client on an IO coroutine and reports it
 * to the optional callback. It fails when the info is missing, when the client throws, or when
 * tracking is limited. Availability is true if the client says so or if any of three looked-up
 * packages is installed. Those package checks are tried in order and stop at the first hit.
 */
package ads.identifier.impl

import android.content.Context

import ads.identifier.api.AdLog
import ads.identifier.api.AdvertisingIdCallback
import ads.identifier.api.AdvertisingIdException
import ads.identifier.api.AdvertisingIdProvider

import app.strings.StringLookup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class HuaweiAdvertisingIdProvider(private val context: Context):
    AdvertisingIdProvider {
    override fun requestAdvertisingId(getter: AdvertisingIdCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            AdLog.log(StringLookup.lookup("", ""))
            // Получаем ID Рекламы Huawei
            val info = try {
                // Any Exception from the client is logged and turned into null. The caller then
                // gets the same onFailure as when the client returns no info.
                com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context)
            }
            catch (e: Exception) {
                AdLog.log(e)
                null
            }
            if (info == null) {
                getter?.onFailure(
                    AdvertisingIdException(StringLookup.lookup("", ""))
                )
            }
            else {
                // Limited tracking is reported as a failure, so only unrestricted IDs reach
                // onSuccess.
                if (info.isLimitAdTrackingEnabled) {
                    getter?.onFailure(
                        AdvertisingIdException(StringLookup.lookup("", ""))
                    )
                }
                else {
                    AdLog.log(StringLookup.lookup("", ""))
                    getter?.onSuccess(info.id)
                }
            }
        }
    }

    override fun isAdvertisingIdAvailable(): Boolean {
        // Starting at false means the method returns false when the client call throws before any
        // assignment.
        var result = false
        try {
            // getPackageInfo бросает исключение, если пакет не установлен
            result = com.huawei.hms.ads.identifier.AdvertisingIdClient.isAdvertisingIdAvailable(context)
            // The || short-circuits, so once result is true the remaining package lookups are
            // skipped. runCatching turns a missing-package exception into null, which yields false
            // here instead of reaching the outer catch.
            result = result || runCatching { context.packageManager.getPackageInfo(StringLookup.lookup("", ""), 0) }.getOrNull() != null
            result = result || runCatching { context.packageManager.getPackageInfo(StringLookup.lookup("", ""), 0) }.getOrNull() != null
            result = result || runCatching { context.packageManager.getPackageInfo(StringLookup.lookup("", ""), 0) }.getOrNull() != null
        }
        catch (e: Exception) {
            // Only the client call can land here, since the package checks catch their own
            // failures. The result therefore stays false.
            AdLog.log(e)
        }
        return result
    }

}
