/*
 * Receives a cancel notice or a message string.
 */
package download.callback;

public interface StatusListener {

	void onCancel();

	void onMessage(String message);

}
