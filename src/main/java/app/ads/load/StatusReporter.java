/*
 * Logs a download's status and queues it as a report in the TrackingAgent's batcher, so it goes to
 * the ad server with the ad tracking reports.
 */
package app.ads.load;

import android.content.Context;

import org.json.JSONObject;

import app.ads.core.common.TrackingAgent;
import app.ads.load.log.AppLogger;
import app.ads.load.request.AdRequestItem;

/**
 * Reports an ad download's status (1 started, 2 finished, 3 failed) with the tracking reports.
 */
public final class StatusReporter {
    public static final String TAG = "StatusReporter";

    public static void report(String adType, String adSource, String key, int status, String err, long size, long extra) {
        AppLogger.debug(TAG, "key:" + key + " status:" + status + " err:" + err + " size:" + size + " extra:" + extra);
        // Without an app context, which AdSdk.init sets, the status is only logged and not queued.
        Context context = AdSdk.getInstance().getAppContext();
        if (context == null) {
            return;
        }
        try {
            // The report's type is the string "download", which sets it apart from the numeric
            // types that TrackingAgent.report writes.
            JSONObject data = new JSONObject()
                    .put("type", "download")
                    .put("ad_type", adType)
                    .put("ad_source", adSource)
                    .put("key", key)
                    .put("status", status)
                    .put("err", err)
                    .put("size", size)
                    .put("extra", extra);
            TrackingAgent.getInstance(context).batcher.add(new AdRequestItem(data));
        } catch (Exception e) {
            AppLogger.debug(TAG, "report failed: " + e);
        }
    }
}
