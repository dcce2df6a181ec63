/*
 * Reads and toggles Wi-Fi through the platform WifiManager taken from the application context.
 * Scan results come back with blank network names removed and one entry kept per name.
 */
package ads.dialog

import android.annotation.SuppressLint
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import app.appcontext.AppContextHolder
import app.strings.StringLookup

object WifiHelper {
    @get:SuppressLint("MissingPermission")
    val uniqueScanResults: List<ScanResult>?
        get() {
            val wm = AppContextHolder.getInstance().appContext.applicationContext
                .getSystemService(StringLookup.lookup("", "")) as WifiManager
            // Result of the latest scan. The property is null only when this is null, and it is an
            // empty list when nothing is left after filtering.
            val results = wm.scanResults
            var uniqueResults: MutableList<ScanResult>? = null
            if (results != null) {
                val mappedResults = results.filter { it.SSID.isNotEmpty() }

                val visitedSsids = mutableSetOf<String>()

                uniqueResults = mutableListOf<ScanResult>()
                // The first result for each SSID in scan order is kept, so [A, B, A] yields [A,
                // B], because the set's add returns false for a repeat.
                mappedResults.forEach {
                    if (visitedSsids.add(it.SSID)) {
                        uniqueResults.add(it)
                    }
                }
            }
            return uniqueResults
        }

    val isWifiOn: Boolean
        get() {
            val wm = AppContextHolder.getInstance().appContext.applicationContext
                .getSystemService(StringLookup.lookup("", "")) as WifiManager
            return wm.isWifiEnabled
        }

    @Suppress("DEPRECATION")
    fun setWifiEnabled(enable: Boolean): Boolean {
        val wm = AppContextHolder.getInstance().appContext.applicationContext
            .getSystemService(StringLookup.lookup("", "")) as WifiManager
        // Returns the platform's boolean unchanged.
        return wm.setWifiEnabled(enable)
    }
}
