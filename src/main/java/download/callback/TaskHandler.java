/*
 * Handles one task, given its TaskInfo, a DownloadInfoProvider and an ErrorInfo.
 */
package download.callback;

import download.model.DownloadInfoProvider;
import download.model.ErrorInfo;
import download.model.TaskInfo;

public interface TaskHandler {

	void handleTask(TaskInfo task, DownloadInfoProvider infoProvider, ErrorInfo monitor);

}
