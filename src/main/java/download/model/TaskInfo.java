/*
 * Read-only view of one download task. It exposes the primary and backup URLs, headers, settings,
 * status and status detail, and byte counts. It also gives the save directory, file name, and file
 * metadata such as MIME type, ETag and MD5. Flags cover silent, hidden, metered network, range
 * support and completion.
 */
package download.model;

import com.ss.android.socialbase.downloader.d.u;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import download.task.SegmentInfo;
import download.task.StatusDetail;

public interface TaskInfo {

	u getSettings();

	List<String> getBackupUrls();

	String getDescription();

	List<String> getUrls();

	boolean isStarted();

	int getRetryCount();

	int getPriority();

	long getTotalBytes();

	String getPackageName();

	String getEtag();

	StatusDetail getStatusDetail();

	String getDirectory();

	long getDownloadedBytes();

	JSONObject getExtras();

	Map<String, String> getHeaders();

	int getStatus();

	long getStartTime();

	boolean isMeteredAllowed();

	SegmentInfo getSegmentInfo();

	JSONObject getLogExtra();

	String getTitle();

	String getMimeType();

	boolean isSilent();

	boolean isSupportRange();

	String getFileName();

	String getSavePath();

	String getMd5();

	boolean isCompleted();

	String getVersionName();

	String getName();

	boolean isHidden();

	boolean isDownloaded();
}
