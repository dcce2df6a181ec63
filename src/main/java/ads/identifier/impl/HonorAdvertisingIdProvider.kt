/*
 * Fetches the device's advertising ID from the Honor identifier client on a background IO
 * coroutine and hands it to the optional callback. It reports a failure when the client returns no
 * info or when ad tracking is limited. The availability check is answered synchronously by the
 * same client.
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

internal class HonorAdvertisingIdProvider(private val context: Context): AdvertisingIdProvider {
    override fun requestAdvertisingId(getter: AdvertisingIdCallback?) {

        // The method returns at once, and the callback runs later on an IO thread. Because
        // GlobalScope is used, the work is not tied to any caller lifecycle and is not cancelled
        // with it.
        GlobalScope.launch(Dispatchers.IO) {
            AdLog.log(StringLookup.lookup("", ""))

            val info = com.hihonor.ads.identifier.AdvertisingIdClient
                .getAdvertisingIdInfo(context)

            if (info == null) {
                // When getter is null, the outcome is dropped and only the log lines remain.
                getter?.onFailure(
                    AdvertisingIdException(StringLookup.lookup("", ""))
                )
            } else {
                // An ID with the limit flag set counts as a failure, so onSuccess only ever
                // receives IDs for which tracking is not limited.
                if (info.isLimit) {
                    getter?.onFailure(
                        AdvertisingIdException(StringLookup.lookup("", ""))
                    )
                } else {
                    AdLog.log(StringLookup.lookup("", ""))
                    getter?.onSuccess(info.id)
                }
            }
        }
    }

    override fun isAdvertisingIdAvailable(): Boolean {
        return com.hihonor.ads.identifier.AdvertisingIdClient.isAdvertisingIdAvailable(context)
    }
}
