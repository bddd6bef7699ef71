/*
 * Single callback, notifyReady, that signals something has become ready.
 */
package download.callback;

public interface Notifier {

	void notifyReady();

}
