package com.bytedance.sdk.openadsdk;

import android.content.Context;

/*
 * Stand-in for the CSJ (Pangle) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public class TTAdManager {
    public TTGlobalAppDownloadListener globalAppDownloadListener;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void setGlobalAppDownloadListener(TTGlobalAppDownloadListener listener) {
        globalAppDownloadListener = listener;
    }
}
