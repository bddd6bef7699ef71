/*
 * Fluent configuration interface for a download. Each setter returns a DownloadBuilder so calls
 * can be chained. It collects the download info, interceptor, task observer, reporter, permission
 * handler, JSON provider, dialog factory, task callback and a tag. Every setter except
 * setDownloadInfo and setTag marks its argument @NonNull.
 */
package download.api;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.downloader.g;

import download.callback.DialogFactory;
import download.callback.Interceptor;
import download.callback.JsonProvider;
import download.callback.PermissionHandler;
import download.callback.Reporter;
import download.callback.TaskObserver;
import download.task.TaskCallback;

public interface DownloadBuilder {

	DownloadBuilder setDownloadInfo(g info);

	DownloadBuilder setInterceptor(@NonNull Interceptor interceptor);

	DownloadBuilder setTaskObserver(@NonNull TaskObserver o);

	DownloadBuilder setReporter(@NonNull Reporter r);

	DownloadBuilder setPermissionHandler(@NonNull PermissionHandler handler);

	DownloadBuilder setJsonProvider(@NonNull JsonProvider provider);

	DownloadBuilder setDialogFactory(@NonNull DialogFactory factory);

	DownloadBuilder setTaskCallback(@NonNull TaskCallback cb);

	DownloadBuilder setTag(String tag);

}
