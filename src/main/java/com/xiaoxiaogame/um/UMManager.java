package com.xiaoxiaogame.um;

import com.dravotor.lib_ads.AdsManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Sends the ads' events to Umeng, with the context AdsManager was started with.
 */
public class UMManager {
    public static void Event(String eventId) {
        // Relies on AdsManager.mContext having been set by AdsManager's start.
        MobclickAgent.onEvent(AdsManager.mContext, eventId);
    }
}
