/*
 * Supplies an integer result code through getResultCode.
 */
package download.callback;

public interface ValueProvider {

	int getResultCode();

}
