package com.bytedance.sdk.openadsdk.standin;

import com.bytedance.sdk.openadsdk.CSJAdError;

/**
 * Part of the CSJ / GroMore SDK stand-in: the switches a test sets. While {@link #loadError} is set,
 * every ad load answers with that error instead of an ad; while {@link #noShowEcpm} is set, a
 * mediation manager has no show eCPM info (null, as the SDK answers when it has none).
 */
public final class StandInControl {
    public static volatile CSJAdError loadError;
    public static volatile boolean noShowEcpm;

    private StandInControl() {
    }
}
