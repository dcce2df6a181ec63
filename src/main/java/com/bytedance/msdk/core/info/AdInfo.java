/*
 * Two public flags, both false by default; isBidding and needsExtraInfo return them unchanged.
 */
package com.bytedance.msdk.core.info;

/** How one mediation ad request is bid and reported. */
public class AdInfo {
    public boolean bidding;
    public boolean extraInfo;

    public boolean isBidding() {
        return bidding;
    }

    public boolean needsExtraInfo() {
        return extraInfo;
    }
}
