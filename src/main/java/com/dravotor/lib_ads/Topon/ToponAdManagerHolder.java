package com.dravotor.lib_ads.Topon;

import android.content.Context;

import com.anythink.core.api.ATSDK;

import app.ads.load.AdSdk;

/**
 * Starts the Topon SDK: the project's own ad core for native ads, AnyThink for the other formats.
 */
public final class ToponAdManagerHolder {
    public static void init(Context context, String appid, String appkey) {
        // The ad core takes only appid; AnyThink gets the application context and appkey as well.
        AdSdk.getInstance().init(context, appid);
        ATSDK.init(context.getApplicationContext(), appid, appkey);
    }
}
