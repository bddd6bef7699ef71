/*
 * Supplies a JSONObject on demand through buildJson.
 */
package download.callback;

import org.json.JSONObject;

public interface JsonProvider {

	JSONObject buildJson();

}
