package app.download.callback;

/**
 * One app download that an ad started: where it comes from, the file it goes to, and the ad.
 */
public class DownloadTask {
    /**
     * Also the key of the manager's maps and, for offers, the file name.
     */
    public String key;
    public String name;
    public String url;
    public String path;
    public String adType;
    public String adSource;
    /** Passed on with the status reports. */
    public long extra;
    /** Set to 2 (pause) or 3 (stop) to cancel the running download. */
    public volatile int cancelType;
}
