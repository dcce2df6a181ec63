/*
 * record is synchronized, so concurrent records do not race. merge starts a slot at 1 and adds 1
 * on each later record, so two records give 2.
 */
package com.bytedance.msdk.core.stats;

import java.util.HashMap;
import java.util.Map;

/** Counts the closes of bridge-backed ads by slot id. */
public final class AdStats {
    private static final Map<String, Integer> CLOSES = new HashMap<>();

    private AdStats() {
    }

    public static synchronized void record(String slotId) {
        CLOSES.merge(slotId, 1, Integer::sum);
    }
}
