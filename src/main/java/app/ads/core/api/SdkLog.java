/*
 * Writes one debug line under the SdkLog tag naming a placement, format, action and status,
 * followed by a free message.
 */
package app.ads.core.api;

import app.ads.load.log.AppLogger;

public final class SdkLog {
    public static final String TAG = "SdkLog";

    public static void log(String placementId, String format, String action, String status, String msg) {
        AppLogger.debug(TAG, "placement:" + placementId + " format:" + format + " action:" + action + " status:" + status + " " + msg);
    }
}
