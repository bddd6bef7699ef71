/*
 * Runs the start-up steps in a fixed order: utilities, the analytics context and init event, the
 * ad manager sized to the screen with Constant.ad_config, a preload, then the ad-init event.
 */
package sdk.core.init;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.dravotor.fire.utils.Utils;
import com.dravotor.lib_ads.AdsManager;
import com.dravotor.lib_ads.utils.Constant;

import app.stats.EventTracker;

/**
 * Starts the SDK from the game's main screen: analytics, then the ads with the built-in config.
 */
public final class SdkInitHelper {
    /**
     * Set only once every step above has returned, so an exception part way leaves it false; init
     * itself never reads it.
     */
    public static boolean initialized = false;

    public static void init(Activity activity) {
        Utils.Init(activity);
        EventTracker.setContext(activity.getApplicationContext());
        EventTracker.trackSdkInit();
        // The full display size in pixels is passed to the ad manager as the available area.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AdsManager.GetInstance().init(activity, metrics.widthPixels, metrics.heightPixels, Constant.ad_config);
        AdsManager.GetInstance().preload();
        EventTracker.trackAdInit();
        initialized = true;
    }
}
