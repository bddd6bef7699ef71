/*
 * Starts a download task. The task is required, while the context, ErrorInfo and info provider may
 * be null. startTaskWithTag takes the same arguments plus a scene string.
 */
package download.callback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import download.model.DownloadInfoProvider;
import download.model.ErrorInfo;
import download.model.TaskInfo;

public interface TaskStarter {

	void startTask(@Nullable Context context, @NonNull TaskInfo task, @Nullable ErrorInfo monitor, @Nullable DownloadInfoProvider infoProvider);

	void startTaskWithTag(@Nullable Context context, @NonNull TaskInfo task, @Nullable ErrorInfo monitor, @Nullable DownloadInfoProvider infoProvider, String scene);

}
