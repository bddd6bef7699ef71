package app.download.callback.record;

import android.content.Context;
import android.content.SharedPreferences;

import app.download.callback.DownloadTask;

/**
 * Keeps each download's progress, or its end, in SharedPreferences under the task's key, so a
 * paused download can be offered again.
 */
public final class DownloadRecorder {
    public static final String PREFS = "download_record";

    public final SharedPreferences prefs;

    private DownloadRecorder(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static DownloadRecorder get(Context context) {
        // A new wrapper on each call; all of them share the one preferences file.
        return new DownloadRecorder(context);
    }

    /**
     * Marks the task as downloaded.
     */
    public void save(DownloadTask task) {
        // commit() writes to disk before returning and blocks the caller. "done:" marks the end,
        // as opposed to the "current/total" form of progress.
        prefs.edit().putString(task.key, "done:" + task.path).commit();
    }

    public void remove(DownloadTask task) {
        prefs.edit().remove(task.key).commit();
    }

    public void updateProgress(DownloadTask task, long current, long total) {
        // Overwrites the task's entry on each call, for example "4096/5096".
        prefs.edit().putString(task.key, current + "/" + total).commit();
    }
}
