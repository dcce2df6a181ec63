/*
 * Logs at info level under the tag "StatsReporter"; a null statsInfo prints as "shown: null".
 */
package com.bytedance.msdk.core.stats;

import android.util.Log;

/** Reports a slot's stats info when its bridge-backed ad has been shown. */
public final class StatsReporter {
    private StatsReporter() {
    }

    public static void report(String statsInfo) {
        Log.i("StatsReporter", "shown: " + statsInfo);
    }
}
