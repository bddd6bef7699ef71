/*
 * DownloadListener in which every callback has an empty body. A subclass can override only the
 * events it handles and ignore the rest. The class holds no fields.
 */
package download.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import download.model.DownloadListener;
import download.model.ErrorInfo;
import download.model.TaskInfo;
import download.task.DownloadTask;

public class EmptyDownloadListener implements DownloadListener {

	@Override
	public void onStarted() {
	}

	@Override
	public void onPrepared(@NonNull TaskInfo task, @Nullable ErrorInfo error) {
	}

	@Override
	public void onDownloadStart(DownloadTask task) {

	}

	@Override
	public void onDownloadProgress(DownloadTask task, int percent) {

	}

	@Override
	public void onDownloadPause(DownloadTask task) {

	}

	@Override
	public void onDownloadRetry(DownloadTask task, int num) {

	}

	@Override
	public void onDownloadComplete(DownloadTask task) {

	}

}
