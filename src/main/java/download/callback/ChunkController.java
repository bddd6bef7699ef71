/*
 * Lets callers pause, query the pause state, decide on resuming and record total bytes.
 */
package download.callback;

public interface ChunkController {

	boolean isPaused();

	boolean shouldResume(int code, String message, long bytes);

	void pause();

	void setTotalBytes(long bytes);

}
