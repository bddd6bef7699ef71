/*
 * Declares an empty interface in this package with no methods.
 */
package app.download.callback;

public interface DownloadObserver {
}
