/*
 * Turns tracking infos into JSON reports stamped with a type and a time, and queues them in one
 * process-wide batcher. The batcher groups the reports and posts each batch to the ad server on
 * the worker thread. The singleton is made with the first caller's context; later contexts are
 * ignored. StatusReporter queues its download reports in the same batcher.
 */
package app.ads.core.common;

import android.content.Context;

import app.ads.core.common.entity.TrackingInfo;
import app.ads.load.AdBatcher;
import app.ads.load.AdSdk;
import app.ads.load.TaskExecutor;
import app.ads.load.log.AppLogger;
import app.ads.load.request.AdRequestItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Sends the ads' tracking reports to the ad server, batched by an AdBatcher.
 */
public final class TrackingAgent {
    public static final String TAG = "TrackingAgent";
    private static TrackingAgent instance;

    public final TrackingBatcher batcher;

    private TrackingAgent(Context context) {
        batcher = new TrackingBatcher(context);
    }

    public static synchronized TrackingAgent getInstance(Context context) {
        if (instance == null) {
            instance = new TrackingAgent(context);
        }
        return instance;
    }

    public void report(int type, TrackingInfo info) {
        report(type, info, System.currentTimeMillis());
    }

    /**
     * Queues one report of the given type (4 impression, 6 click, 8 video start, 9 video end, 13
     * show) for the ad's tracking info.
     */
    public void report(int type, TrackingInfo info, long time) {
        try {
            // A null info still sends a report, holding only its type and time.
            JSONObject data = info != null ? info.toJson() : new JSONObject();
            data.put("type", type).put("time", time);
            batcher.add(new AdRequestItem(data));
        } catch (Exception e) {
            AppLogger.debug(TAG, "report failed: " + e);
        }
    }

    /**
     * Posts each batch to the ad server's /track from a worker thread.
     */
    public static class TrackingBatcher extends AdBatcher<AdRequestItem> {
        public TrackingBatcher(Context context) {
            super(context);
        }

        @Override
        public void send(List<AdRequestItem> list) {
            // Copies the items' data into one array on the caller's thread before the request is
            // handed off.
            final JSONArray batch = new JSONArray();
            for (AdRequestItem item : list) {
                batch.put(item.data);
            }
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // A failed post is logged and its batch is dropped; nothing is queued again.
                    try {
                        AdSdk.getInstance().request("/track", batch.toString());
                    } catch (Exception e) {
                        AppLogger.debug(TAG, "send failed: " + e);
                    }
                }
            });
        }
    }
}
