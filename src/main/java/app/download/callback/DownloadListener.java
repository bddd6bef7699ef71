package app.download.callback;

/**
 * Events of one download, from the start to its end.
 */
public interface DownloadListener {
    /**
     * Sent once before the first byte is written, with current holding the bytes already on disk.
     */
    void onStartBefore(DownloadTask task, long current, long total);

    /**
     * current counts all bytes in the file, including a resumed part.
     */
    void onProgress(DownloadTask task, long current, long total);

    void onSuccess(DownloadTask task, long size);

    void onFail(DownloadTask task, String err);

    /**
     * cancelType 2 is a pause, 3 a stop.
     */
    void onCancel(DownloadTask task, long current, long total, int cancelType);
}
