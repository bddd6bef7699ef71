package com.qq.e.ads.nativ;

/*
 * Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
