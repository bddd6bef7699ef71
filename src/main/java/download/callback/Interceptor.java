/*
 * Single query that decides whether an operation should be intercepted.
 */
package download.callback;

public interface Interceptor {

	boolean shouldIntercept();

}
