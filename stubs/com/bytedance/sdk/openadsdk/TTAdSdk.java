package com.bytedance.sdk.openadsdk;

import android.content.Context;

/*
 * Stand-in for the CSJ (Pangle) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public class TTAdSdk {
    private static TTAdManager adManager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return adManager;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
