package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ SDK's {@code TTAdConstant}: only its show-scene type is used. */
public final class TTAdConstant {
    private TTAdConstant() {
    }

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
