/*
 * Receives an error as a code, message, detail text and extra JSON.
 */
package download.callback;

import org.json.JSONObject;

public interface ErrorCallback {

	void onError(int code, String message, String detail, JSONObject extra);

}
