/*
 * Turns download lifecycle callbacks into bookkeeping on a DownloadManager. Each callback logs on
 * the calling thread, then posts a Runnable to the TaskExecutor singleton. That Runnable edits the
 * manager's pending, running and finished maps by task key, calls DownloadRecorder for the
 * manager's context, and sends a StatusReporter event. Success and failure free the task's slot
 * and call scheduleNext; a cancel does so only for cancelType 2.
 */
package app.download.callback;

import android.util.Log;
import android.widget.Toast;

import app.ads.load.StatusReporter;
import app.ads.load.TaskExecutor;
import app.ads.load.log.AppLogger;
import app.download.callback.record.DownloadRecorder;

import java.util.HashMap;

public final class DownloadCallbackAdapter implements DownloadListener {

    /**
     * Shared with the callbacks' Runnables, which reach its maps and context through
     * DownloadManager's static accessors.
     */
    public final DownloadManager manager;

    public DownloadCallbackAdapter(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStartBefore(final DownloadTask task, final long current, final long total) {
        AppLogger.debug(DownloadManager.TAG, "onStartBefore: " + task.key);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A start with bytes still to fetch, e.g. 0 of 100, shows the toast and clears the
                // recorded entry before writing the new progress; with 100 of 100 only the report
                // below runs.
                if (current < total) {
                    Toast.makeText(DownloadManager.getContext(manager), "正在下载： " + task.name, Toast.LENGTH_SHORT).show();
                    DownloadRecorder.get(DownloadManager.getContext(manager)).remove(task);
                    DownloadRecorder.get(DownloadManager.getContext(manager)).updateProgress(task, current, total);
                }
                // Sent on every start, whether or not the branch above ran.
                StatusReporter.report(task.adType, task.adSource, task.key, 1, null, 0L, total);
            }
        });
    }

    @Override
    public void onProgress(final DownloadTask task, final long current, final long total) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DownloadRecorder.get(DownloadManager.getContext(manager)).updateProgress(task, current, total);
            }
        });
    }

    @Override
    public void onSuccess(final DownloadTask task, final long size) {
        Log.i(DownloadManager.TAG, "onSuccess: " + task.name);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DownloadManager.getPending(manager).remove(task.key);
                DownloadManager.getRunning(manager).remove(task.key);
                // The finished map is created on first success, so it can be null until then.
                if (DownloadManager.getFinished(manager) == null) {
                    DownloadManager.setFinished(manager, new HashMap());
                }
                DownloadManager.getFinished(manager).put(task.key, task);
                manager.notifyFinished(task);
                DownloadRecorder.get(DownloadManager.getContext(manager)).save(task);
                StatusReporter.report(task.adType, task.adSource, task.key, 2, null, size, task.extra);
                manager.scheduleNext();
            }
        });
    }

    @Override
    public void onFail(final DownloadTask task, final String err) {
        Log.e(DownloadManager.TAG, "(" + task.name + ") download fail: " + err);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Unlike success, a failed task is not added to the finished map.
                DownloadManager.getPending(manager).remove(task.key);
                DownloadManager.getRunning(manager).remove(task.key);
                DownloadRecorder.get(DownloadManager.getContext(manager)).remove(task);
                StatusReporter.report(task.adType, task.adSource, task.key, 3, err, 0L, task.extra);
                manager.scheduleNext();
            }
        });
    }

    @Override
    public void onCancel(final DownloadTask task, final long current, final long total, final int cancelType) {
        AppLogger.debug(DownloadManager.TAG, "onCancel: ");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The key stays in the pending map here, unlike in onSuccess and onFail.
                DownloadManager.getRunning(manager).remove(task.key);
                DownloadRecorder.get(DownloadManager.getContext(manager)).remove(task);
                // Only cancelType 2 keeps progress and starts the next task; 3 only logs, and any
                // other value gets just the two steps above.
                if (cancelType == 2) {
                    Log.e(DownloadManager.TAG, "(" + task.name + ") pause download");
                    DownloadRecorder.get(DownloadManager.getContext(manager)).updateProgress(task, current, total);
                    manager.scheduleNext();
                } else if (cancelType == 3) {
                    Log.e(DownloadManager.TAG, "(" + task.name + ") stop download");
                }
            }
        });
    }
}
