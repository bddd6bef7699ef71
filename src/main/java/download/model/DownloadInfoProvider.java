/*
 * Read-only getters for a download's naming, source, path, retry and cancel state, and its extra
 * data and payload.
 */
package download.model;

import org.json.JSONObject;

/**
 * What a download's description hands to the downloader.
 */
public interface DownloadInfoProvider {
	String getTag();

	String getSource();

	String getDescription();

	String getName();

	boolean isRetry();

	boolean isCanceled();

	String getPath();

	String getToken();

	String getCategory();

	int getRetryCount();

	Object getPayload();

	String getTitle();

	JSONObject getExtras();

	String getReferer();
}
