package com.qq.e.ads.nativ;

/** Stand-in for the GDT ad SDK's express ad size (-1 full width, -2 automatic height). */
public final class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
