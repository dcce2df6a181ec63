/*
 * Here a show never clears the filled ad, so checkAdStatus stays ready until a load fails, whereas
 * in the SDK showing uses the ad up.
 */
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the TopOn (AnyThink) SDK stand-in: what every placement's ad object shares: its
 * placement id, local extras, ad-source listener and, once filled, its top ad source.
 */
public abstract class ATPlacement {
    protected final String placementId;
    protected final Map<String, Object> localExtra = new HashMap<>();
    protected ATAdSourceStatusListener sourceListener;
    protected ATAdInfo filled;

    protected ATPlacement(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.putAll(extra);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        sourceListener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(filled != null, filled);
    }

    /** Loads through the stand-in mediation; {@code onFilled} and {@code onFailed} run on the main thread. */
    protected void request(Runnable onFilled, java.util.function.Consumer<AdError> onFailed) {
        ATSDK.load(placementId, sourceListener, new ATSDK.Answer() {
            @Override
            public void filled(ATAdInfo info) {
                filled = info;
                onFilled.run();
            }

            @Override
            public void failed(AdError error) {
                filled = null;
                onFailed.accept(error);
            }
        });
    }

    protected static void post(Runnable r) {
        ATSDK.MAIN.post(r);
    }
}
