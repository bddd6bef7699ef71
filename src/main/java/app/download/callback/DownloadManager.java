package app.download.callback;

import android.content.Context;

import app.ads.load.log.AppLogger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Downloads queued tasks one at a time over HTTP into their files, and tells its
 * DownloadCallbackAdapter how each goes.
 */
public class DownloadManager {
    public static final String TAG = "DownloadManager";
    private static DownloadManager instance;

    public final Context context;
    public final DownloadListener listener;
    /** Queued tasks by key; a running task stays here until it ends. */
    public final Map<String, DownloadTask> pending = new LinkedHashMap<>();
    public final Map<String, DownloadTask> running = new LinkedHashMap<>();
    public Map<String, DownloadTask> finished;

    public DownloadManager(Context context) {
        // The application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
        this.listener = new DownloadCallbackAdapter(this);
    }

    /**
     * The app's one download manager.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            // Later callers' contexts are ignored; the first one's application context stays.
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public static Context getContext(DownloadManager manager) {
        return manager.context;
    }

    public static Map<String, DownloadTask> getPending(DownloadManager manager) {
        return manager.pending;
    }

    public static Map<String, DownloadTask> getRunning(DownloadManager manager) {
        return manager.running;
    }

    public static Map<String, DownloadTask> getFinished(DownloadManager manager) {
        return manager.finished;
    }

    public static void setFinished(DownloadManager manager, Map<String, DownloadTask> finished) {
        manager.finished = finished;
    }

    /**
     * Queues the task; it starts when no other download runs.
     */
    public synchronized void enqueue(DownloadTask task) {
        // A key already queued is replaced in place and keeps its turn, since LinkedHashMap keeps
        // the first insertion order.
        pending.put(task.key, task);
        scheduleNext();
    }

    /**
     * Pauses (2) or stops (3) a task: it leaves the queue, and a running download ends with
     * onCancel.
     */
    public synchronized void cancel(String key, int cancelType) {
        // An unknown key is ignored. A running download sees cancelType only between reads, so it
        // stops after the buffer it is reading.
        DownloadTask task = pending.remove(key);
        if (task != null) {
            task.cancelType = cancelType;
        }
    }

    public void notifyFinished(DownloadTask task) {
        AppLogger.debug(TAG, "finished: " + task.key + " -> " + task.path);
    }

    /**
     * Starts the first queued task that is not running, when nothing runs.
     */
    public synchronized void scheduleNext() {
        // Only one download runs at a time: any entry in running blocks the next start.
        if (!running.isEmpty()) {
            return;
        }
        for (final DownloadTask task : pending.values()) {
            if (!running.containsKey(task.key)) {
                // Marked running under the lock before the thread starts, so a second scheduleNext
                // starts nothing.
                running.put(task.key, task);
                // Clears a cancel left from an earlier run, so a resumed task is not stopped at
                // once.
                task.cancelType = 0;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // download runs on its own thread without the manager's lock.
                        download(task);
                    }
                }, "download-" + task.key).start();
                return;
            }
        }
    }

    /**
     * Fetches the task's URL into its file, going on from what an earlier pause left there.
     */
    public void download(DownloadTask task) {
        File file = new File(task.path);
        // File.length() is 0 for a missing file, so a new download asks for the whole body.
        long current = file.length();
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(task.url).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            if (current > 0) {
                // With 4096 bytes on disk this sends "bytes=4096-".
                con.setRequestProperty("Range", "bytes=" + current + "-");
            }
            int code = con.getResponseCode();
            // Nothing lies past the end of a file that is already whole.
            if (code == 416 && current > 0) {
                listener.onSuccess(task, current);
                return;
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                listener.onFail(task, "HTTP " + code);
                return;
            }
            // 206 means the server honoured the range, so bytes are appended. A 200 sends the
            // whole body, so the file is rewritten from 0.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                current = 0;
            }
            // With 4096 bytes on disk and a 206 of 1000 bytes, total is 5096.
            // getContentLengthLong() is -1 when the length is unknown.
            long total = current + con.getContentLengthLong();
            listener.onStartBefore(task, current, total);
            try (InputStream in = con.getInputStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    // Checked before each write. Bytes already written stay on disk for a later
                    // resume.
                    if (task.cancelType != 0) {
                        listener.onCancel(task, current, total, task.cancelType);
                        return;
                    }
                    out.write(buf, 0, n);
                    current += n;
                    listener.onProgress(task, current, total);
                }
            }
            listener.onSuccess(task, current);
        } catch (IOException e) {
            listener.onFail(task, String.valueOf(e.getMessage()));
        } finally {
            if (con != null) {
                // Runs on every path, including the early returns.
                con.disconnect();
            }
        }
    }
}
