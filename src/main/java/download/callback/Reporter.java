/*
 * Reports an event with a label and a parameter map, and answers through a ResultListener.
 */
package download.callback;

import java.util.Map;

public interface Reporter {

	void report(String event, String label, Map<String, Object> params, ResultListener listener);

}
