/*
 * Receives a result string on success, or a Throwable on failure.
 */
package download.callback;

public interface ResultListener {

	void onSuccess(String result);

	void onFailure(Throwable t);

}
