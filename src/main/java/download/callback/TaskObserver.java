/*
 * Receives the DownloadEntry when a task is added or removed.
 */
package download.callback;

import androidx.annotation.NonNull;

import download.task.DownloadEntry;

public interface TaskObserver {

	void onTaskAdded(@NonNull DownloadEntry entry);

	void onTaskRemoved(@NonNull DownloadEntry entry);

}
