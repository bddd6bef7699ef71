package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the CSJ (Pangle) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public interface TTGlobalAppDownloadListener {
    void onDownloadActive(TTAppDownloadInfo info);

    void onDownloadPaused(TTAppDownloadInfo info);

    void onDownloadFailed(TTAppDownloadInfo info);

    void onDownloadFinished(TTAppDownloadInfo info);

    void onInstalled(String fileName, String appName, long id, int internalStatus);
}
