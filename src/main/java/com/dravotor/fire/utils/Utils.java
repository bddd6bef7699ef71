/*
 * Static helpers shared across the app: debug-gated logging under one tag, channel lookup from
 * manifest metadata, current time in seconds, main-thread dispatch through one shared Handler, and
 * a permission check. Init stores an Activity that getUnityActivity later returns, so
 * getUnityActivity yields null until Init has run.
 */
package com.dravotor.fire.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.PermissionChecker;

public class Utils {
    /**
     * Defaults to false, so Trace, e, i and w log nothing until a caller sets it.
     */
    public static boolean DEBUG_ENABLE;
    public static final Handler mHandler = new Handler(Looper.getMainLooper());
    public static String uTag = "wj_smo";
    public static Activity unityActivity;

    public static void Trace(String info) {
        if (DEBUG_ENABLE)
            Log.d(uTag, info + "trace:" + Log.getStackTraceString(new Throwable()));
    }

    public static void e(String info) {
        if (DEBUG_ENABLE)
            Log.e(uTag, info);
    }

    public static String getChannelId(Context context) {
        // Stays "default" only when the lookup throws, for example when metaData is null; a
        // present metaData Bundle without APP_CHANNEL yields null instead.
        String result = "default";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            result = appInfo.metaData.getString("APP_CHANNEL");
        } catch (Exception ignored) {
        }
        return result;
    }

    public static long getCurTime() {
        // Whole seconds since the epoch; the division truncates the milliseconds.
        return System.currentTimeMillis() / 1000;
    }

    public static Activity getUnityActivity() {
        return unityActivity;
    }

    public static void i(String info) {
        if (DEBUG_ENABLE)
            Log.i(uTag, info);
    }

    public static void showToast(String text) {
    }

    public static void runOnUiThread(Runnable action) {
        runOnUiThread(false, action);
    }

    public static void w(String info) {
        if (DEBUG_ENABLE)
            Log.w(uTag, info);
    }

    public static void runOnUiThread(boolean asyn, Runnable action) {
        // Runs the action inline only when already on the main thread and asyn is false; otherwise
        // it is queued to run later on the main looper.
        if (asyn || Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(action);
        } else {
            action.run();
        }
    }

    /**
     * Returns PERMISSION_GRANTED when the permission is granted and PERMISSION_DENIED when it is
     * not. Below API 23 it always returns PERMISSION_GRANTED.
     */
    public static int CheckSelfPermission(Context pContext, String permission) {

        // Stays 0 if the package lookup fails, which sends API 23+ devices to the
        // PermissionChecker branch.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Left true on devices below API 23, where the check is skipped.
        boolean grant = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= 23时，用这个
                grant = pContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < 23时，用这个
                grant = PermissionChecker.checkSelfPermission(pContext, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        i("CheckSelfPermission:" + permission + " grant=" + grant + " SDK_INIT=" + Build.VERSION.SDK_INT + " targetSdkVersion" + targetSdkVersion);
        if (grant) {
            return PackageManager.PERMISSION_GRANTED;
        } else {
            return PackageManager.PERMISSION_DENIED;
        }

    }

    public static void Init(Activity activity) {
        unityActivity = activity;
    }

    public void test() {

    }
}
