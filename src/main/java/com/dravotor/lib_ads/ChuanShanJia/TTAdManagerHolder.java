/*
 * Starts the CSJ SDK once per process and gives out its manager for every ad class in the package.
 */
package com.dravotor.lib_ads.ChuanShanJia;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dravotor.lib_ads.ChuanShanJia.service.AppDownloadStatusListener;

/**
 * Starts the CSJ SDK once and hands out its manager.
 */
public final class TTAdManagerHolder {
    public static boolean sInit;

    /**
     * Throws until init has run.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId, String appName) {
        // Later calls to init are ignored, even when they pass a different app id or name.
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).appName(appName).build());
            // Registers one global download listener, built with the context given to init.
            TTAdSdk.getAdManager().setGlobalAppDownloadListener(new AppDownloadStatusListener(context));
            sInit = true;
        }
    }
}
