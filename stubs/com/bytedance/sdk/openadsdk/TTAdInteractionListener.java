package com.bytedance.sdk.openadsdk;

import java.util.Map;

/** Stand-in for the CSJ SDK's {@code TTAdInteractionListener}: an ad's events by type. */
public interface TTAdInteractionListener {
    void onAdEvent(int type, Map<String, Object> extra);
}
