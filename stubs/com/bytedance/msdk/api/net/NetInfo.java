package com.bytedance.msdk.api.net;

import java.util.Map;

/** Stand-in for the GroMore mediation SDK's {@code NetInfo}. */
public interface NetInfo {
    String getAdUnitId();

    float getVolume();

    boolean isSuccess();

    Map<String, Object> getExtra();
}
