package com.bytedance.sdk.openadsdk;

import android.content.Context;

/*
 * Stand-in for the CSJ (Pangle) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public class TTAdManager {
    public final Context context;
    public final TTAdConfig config;
    public TTGlobalAppDownloadListener globalAppDownloadListener;

    TTAdManager(Context context, TTAdConfig config) {
        this.context = context;
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void setGlobalAppDownloadListener(TTGlobalAppDownloadListener listener) {
        globalAppDownloadListener = listener;
    }
}
