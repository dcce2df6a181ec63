package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the CSJ SDK's {@code TTAdManager}: it makes the ad loaders. */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
