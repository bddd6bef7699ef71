package com.anythink.core.api;

import android.content.Context;

/*
 * Stand-in for the AnyThink (Topon) ad SDK, which cannot be had here: no network; every load
 * answers on the main looper with a plain ad, and a shown full-screen ad reports show and close.
 */
public class ATSDK {
    public static String appId;
    public static String appKey;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }
}
