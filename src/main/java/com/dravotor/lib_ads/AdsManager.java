/*
 * Stores the screen size and context from init, then passes each splash, reward, feed,
 * interstitial, full-screen video and banner request to the AdsControler singleton. init must run
 * before preload, because preload reads the stored Activity and size and returns early while bInit
 * is false. The show and close methods do not check bInit. After passing on the request, the
 * interstitial, full-screen video and banner methods also call UMManager.Event.
 */
package com.dravotor.lib_ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.dravotor.lib_ads.utils.Utils;
import com.xiaoxiaogame.um.UMManager;

import java.util.List;

public final class AdsManager {

    /**
     * Created lazily by GetInstance. Every field is static, so all instances share the same state.
     */
    public static AdsManager mAdsManager;
    /**
     * Holds the Activity passed to init. preload casts it back to Activity, and the cast holds
     * because init only ever stores an Activity here.
     */
    public static Context mContext = null;
    public static Activity mActivity;
    /**
     * Set by init and never cleared; only preload checks it.
     */
    public static boolean bInit = false;
    public static int mWidth = 0,mHeight = 0;

    public static AdsManager GetInstance(){
        if(mAdsManager == null){
            mAdsManager = new AdsManager();
        }
        return mAdsManager;
    }
    public void init(Activity act, int width, int height, String configs){
        if(TextUtils.isEmpty(configs)) {
            // A null or empty configs string falls back to this built-in JSON config before it is
            // passed on to AdsControler.
            configs = "[{\"platform\":\"topon\",\"appid\":\"YOUR_TOPON_APP_ID\",\"name\":\"YOUR_TOPON_APP_KEY\",\"desc\":\"yyb\",\"order\":1,\"info\":[{\"type\":\"splash\",\"adid\":\"YOUR_SPLASH_AD_ID\",\"w\":100},{\"type\":\"banner\",\"adid\":\"YOUR_BANNER_AD_ID\",\"w\":100,\"width\":84},{\"type\":\"reward\",\"adid\":\"YOUR_REWARD_AD_ID\",\"w\":50},{\"type\":\"interaction\",\"adid\":\"YOUR_INTERACTION_AD_ID\",\"w\":100},{\"type\":\"video\",\"adid\":\"YOUR_VIDEO_AD_ID\",\"w\":100},{\"type\":\"feed_high\",\"adid\":\"YOUR_FEED_AD_ID\",\"w\":100,\"width\":80}]}]";
        }
        // The size and context are stored before the call is passed on, so a later preload reuses
        // exactly the width and height given here.
        mWidth = width;
        mHeight = height;
        mContext = act;
        bInit = true;
        AdsControler.GetInstance().init(act, configs, width, height);
    }
    public void preload(){
        if(!bInit){
            Utils.i("sdk not init");
            Log.i("Test", "sdk not init");
            return;
        }
        // If init has not run, the early return above keeps the cast from seeing a null context.
        AdsControler.GetInstance().preload((Activity) mContext, mWidth, mHeight);
    }
    public void showSplash(Context context, String adType, int bottomIcon){
        Utils.i("showSplash:"+adType);
        AdsControler.GetInstance().showSplash(context, adType, bottomIcon);
    }
    public boolean showRewardVideo(Activity activity, IRewardVideoCallBack videoCallBack, String rewardTitle,  String userID, List<String> adsRank){
        return AdsControler.GetInstance().showRewardVideo(activity, videoCallBack, rewardTitle, userID, adsRank);
    }
    public void showFeedAd(String parentKey, Activity activity, FrameLayout parent, int width, int height, IFeedCallBack callBack){
        AdsControler.GetInstance().showFeedAd(parentKey, activity, parent, width, height, callBack);
    }
    public void showInteractionAd(Activity activity, int width, int height, IInteractionCallBack callBack) {
        AdsControler.GetInstance().showInteractionAd(activity, width, height, callBack);
        // The event is sent once the request has been handed off, whether or not an ad is then
        // shown, because showInteractionAd returns nothing to check.
        UMManager.Event("Insert");
    }
    public void showInteractionVideoAd(Activity activity, int width, int height, IInteractionCallBack callBack, boolean autoClick){
        AdsControler.GetInstance().showInteractionVideoAd(activity, width, height, callBack, autoClick);
        UMManager.Event("FullScreenVideo");
    }
    public void showBanner(Activity activity, FrameLayout parent, int width, int height, IBannerCallBack callBack){
        Utils.i("showBanner:");
        AdsControler.GetInstance().showBanner(activity, parent, width, height, callBack);
        UMManager.Event("Banner");
    }
    public void closeFeedAd(String parentKey){
        AdsControler.GetInstance().closeFeedAd(parentKey);
    }
    public void closeBanner(String parentKey){
        AdsControler.GetInstance().closeBanner(parentKey);
    }

}
