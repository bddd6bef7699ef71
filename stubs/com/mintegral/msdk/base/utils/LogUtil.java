package com.mintegral.msdk.base.utils;

import android.util.Log;

/**
 * Stand-in for the Mintegral SDK's logger: writes to the Android log.
 */
public class LogUtil {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
