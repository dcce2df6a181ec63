package com.bytedance.sdk.openadsdk.standin;

import com.bytedance.sdk.openadsdk.CSJAdError;

/**
 * Part of the CSJ / GroMore SDK stand-in: the switch a test sets. While {@link #loadError} is set,
 * every ad load answers with that error instead of an ad.
 */
public final class StandInControl {
    public static volatile CSJAdError loadError;

    private StandInControl() {
    }
}
