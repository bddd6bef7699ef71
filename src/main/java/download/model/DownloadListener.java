/*
 * Callbacks for a download's life cycle: start, preparation with an optional error, download
 * start, progress as a percent, pause, retry with a count, and completion.
 */
package download.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import download.task.DownloadTask;

public interface DownloadListener {

	void onStarted();

	void onPrepared(@NonNull TaskInfo task, @Nullable ErrorInfo error);

	void onDownloadStart(DownloadTask task);

	void onDownloadProgress(DownloadTask task, int percent);

	void onDownloadPause(DownloadTask task);

	void onDownloadRetry(DownloadTask task, int num);

	void onDownloadComplete(DownloadTask task);

}
