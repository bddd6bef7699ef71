/*
 * Takes a boolean flag and returns a boolean result from handleFlag.
 */
package download.callback;

public interface FlagCallback {

	boolean handleFlag(boolean flag);

}
