package com.mintegral.msdk.base.utils;

import android.os.Looper;

/**
 * Stand-in for the Mintegral SDK's thread helper.
 */
public class ThreadUtil {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
