/*
 * Turns two incoming call codes into callbacks for a subclass. One signals that feedback was
 * shown. The other passes a ReportBridge through which the subclass can report back. Every call
 * returns null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.host;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.client.ReportBridge;

public abstract class FeedbackHostBridge implements com.bykv.vk.openvk.api.proto.Bridge {
    private ValueSet valueSet;

    @Override
    public ValueSet values() {
        ValueSet valueSet = this.valueSet;
        if (valueSet != null) {
            return valueSet;
        }
        ValueSet built = buildValueSet();
        this.valueSet = built;
        return built;
    }

    private ValueSet buildValueSet() {
        return ValueSetBuilder.create().build();
    }

    @Override
    public <T> T call(
            int i,
            ValueSet valueSet,
            Class<T> cls
    ) {
        if (i != 270032) {
            if (i == 270033) {
                // The bridge object in slot 0 of the incoming set is wrapped in a ReportBridge. If
                // it is null, ReportBridge falls back to the shared default bridge.
                reportFeedback(new ReportBridge(valueSet.objectValue(
                        0,
                        com.bykv.vk.openvk.api.proto.Bridge.class
                )));
                return null;
            }
        } else {
            onFeedbackShown();
            return null;
        }
        return null;
    }

    public abstract void onFeedbackShown();

    public abstract void reportFeedback(ReportBridge reportBridge);
}
