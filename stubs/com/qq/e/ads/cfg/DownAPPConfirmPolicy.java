package com.qq.e.ads.cfg;

/** Stand-in for GDT (Tencent YLH)'s {@code DownAPPConfirmPolicy}: whether app downloads ask first. */
public enum DownAPPConfirmPolicy {
    Default,
    NOConfirm
}
