package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the CSJ (Pangle) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public class TTAppDownloadInfo {
    private final long id;
    private final long currBytes;
    private final long totalBytes;
    private final String fileName;
    private final String appName;
    private final int internalStatusKey;

    public TTAppDownloadInfo(long id, long currBytes, long totalBytes, String fileName, String appName, int internalStatusKey) {
        this.id = id;
        this.currBytes = currBytes;
        this.totalBytes = totalBytes;
        this.fileName = fileName;
        this.appName = appName;
        this.internalStatusKey = internalStatusKey;
    }

    public long getId() {
        return id;
    }

    public long getCurrBytes() {
        return currBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAppName() {
        return appName;
    }

    public int getInternalStatusKey() {
        return internalStatusKey;
    }
}
