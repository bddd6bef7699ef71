package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK: logs each call instead of sending it.
 */
public class MobclickAgent {
    public static final String TAG = "MobclickAgent";

    /**
     * No session is opened or timed; onResume and onPause only write a log line.
     */
    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.i(TAG, "onEventObject " + eventId + " " + params);
    }
}
