/*
 * Static helpers: logging under the tag AdAdapter, a Handler on the main looper for running code
 * on the UI thread, and debug flags.
 */
package com.dravotor.lib_ads.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 工具
 */
public class Utils {
    /**
     * Bound to the main looper when the class loads, so posted work always runs on the UI thread.
     */
    public static final Handler mHandler = new Handler(Looper.getMainLooper());
    public static String uTag = "wj_smo";
    public static boolean DEBUG_ENABLE = false;
    public static boolean isDebug = false;

    public Utils() {
    }
    public static void SetDebug(boolean is){
        isDebug = is;
    }
    public static void requestBanner(float f, float f2, int i) {
        i("requestBanner(): f=" + f + " f2=" + f2 + " i=" + i);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(false, runnable);
    }

    /**
     * Runs the task immediately when already on the main thread, unless ensureQueued forces a
     * post. From any other thread the task is always posted and runs later.
     */
    public static void runOnUiThread(boolean ensureQueued, Runnable runnable) {
        if (ensureQueued || Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
    /**
     * Logs whatever the values of isDebug and DEBUG_ENABLE.
     */
    public static void i(String text){
        Log.i("AdAdapter", text);
    }
    public static void showToast(final String text) {
    }

}
