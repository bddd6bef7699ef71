/*
 * Single-method interface that reports through isReady whether something is ready.
 */
package download.callback;

public interface Checker {

	boolean isReady();

}
