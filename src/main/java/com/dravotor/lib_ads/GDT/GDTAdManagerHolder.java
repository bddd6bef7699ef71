/*
 * Holds the GDT app id and name in one instance created by the first init, which also initializes
 * the SDK with that app id. get throws until init has run, so FeedAd cannot be constructed before
 * then.
 */
package com.dravotor.lib_ads.GDT;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

public final class GDTAdManagerHolder {
    public static GDTAdManagerHolder mInstance;
    public static boolean sInit;
    public String _appId;
    public String _appName;

    public static void doInit(Context context, String appId, String appName) {
        // Later calls are ignored, so the first app id and name stay in effect.
        if (!sInit) {
            if (mInstance == null) {
                mInstance = new GDTAdManagerHolder();
                mInstance._appId = appId;
                mInstance._appName = appName;
                GDTADManager.getInstance().initWith(context,appId);
            }
            sInit = true;
        }
    }

    public static GDTAdManagerHolder get() {
        if (!sInit) {
            throw new RuntimeException("GDTAdSdk is not init, please check.");
        }
        return mInstance;
    }

    public static void init(Context context, String appId, String appName) {
        doInit(context, appId, appName);
    }

    public String GetAppId() {
        return _appId;
    }
}
