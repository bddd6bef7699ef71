/*
 * Records analytics events through Umeng's MobclickAgent using a shared static Context. setContext
 * must run before any track method, because every call passes that field to onEventObject. The
 * three ad-show methods all report the event id reward_ad_page_show and differ only in one
 * parameter whose key and value are the same string. The SDK and ad init methods share the event
 * id page in the same way.
 */
package app.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    public static Context context;

    public static void setContext(Context mcontext){
        context = mcontext;
    }

    public static void trackInterAdShow() {
        Map<String, Object> params = new HashMap<>();
            params.put("InterAdPageShow", "InterAdPageShow");
        MobclickAgent.onEventObject(context, "reward_ad_page_show", params);
    }

    public static void trackInterVideoShow() {
        Map<String, Object> params = new HashMap<>();
            params.put("InterVideoAdPageShow", "InterVideoAdPageShow");
        MobclickAgent.onEventObject(context, "reward_ad_page_show", params);
    }

    public static void trackRewardShow() {

        Map<String, Object> params = new HashMap<>();
        params.put("RewardAdPageShow", "RewardAdPageShow");

        MobclickAgent.onEventObject(context, "reward_ad_page_show", params);
    }




    public static void trackSdkInit() {
        Map<String, Object> params = new HashMap<>();
        params.put("SdkInit", "SdkInit");

        MobclickAgent.onEventObject(context, "page", params);
    }

    public static void trackAdInit() {
        Map<String, Object> params = new HashMap<>();
        params.put("AdInit", "AdInit");
        MobclickAgent.onEventObject(context, "page", params);
    }


}
