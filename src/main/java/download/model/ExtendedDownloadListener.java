/*
 * DownloadListener that also receives a c_2 object through onTaskInfo.
 */
package download.model;

public interface ExtendedDownloadListener extends DownloadListener {

	void onTaskInfo(com.ss.android.socialbase.downloader.g.c_2 info);

}
