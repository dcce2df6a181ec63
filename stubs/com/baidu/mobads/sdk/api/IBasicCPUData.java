package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu Mobads' content-feed item: its type ("news" or "ad") and title. */
public interface IBasicCPUData {
    String getType();

    String getTitle();
}
