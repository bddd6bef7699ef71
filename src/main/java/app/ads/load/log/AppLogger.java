/*
 * Writes debug messages to the Android log under the given tag.
 */
package app.ads.load.log;

import android.util.Log;

public final class AppLogger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
