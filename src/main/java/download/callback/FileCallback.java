/*
 * Receives a downloaded file with its URL, name and extra JSON, and may throw a_2.
 */
package download.callback;

import java.io.File;

import org.json.JSONObject;

public interface FileCallback {

	void onDownloaded(String url, String name, File file, JSONObject extra) throws com.ss.android.socialbase.downloader.e.a_2;

}
