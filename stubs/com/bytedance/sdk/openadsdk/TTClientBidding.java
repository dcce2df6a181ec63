package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ SDK's {@code TTClientBidding}, the supertype of its loaded ads (the project
 * only tests for it by class name).
 */
public interface TTClientBidding {
}
