/*
 * Routes each ad request from the app to a per-key ad object, which is created on first use and
 * kept in one of three maps for banner, feed and interaction ads, while a single reward-video
 * object serves every key. The static init must run first. Until it sets isInited, every instance
 * method returns early, giving nothing, 0 or false. The exception is showSplash, which then starts
 * the destination activity directly. Callers reach the methods through the one lazily created
 * instance returned by GetInstance.
 */
package com.dravotor.lib_ads.Topon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.dravotor.lib_ads.IBannerCallBack;
import com.dravotor.lib_ads.IFeedCallBack;
import com.dravotor.lib_ads.IInteractionCallBack;
import com.dravotor.lib_ads.IRewardVideoCallBack;
import com.dravotor.lib_ads.utils.Utils;

import java.util.HashMap;

/**
 * 广告管理器，负责管理所有广告
 */
public class Topon_AdManager {

    /**
     * Set once by init and never reset in this class; every instance method checks it first.
     */
    public static boolean isInited = false;
    public static Topon_AdManager mAdManager = null;
    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static Topon_AdManager GetInstance(){
        if(mAdManager == null) mAdManager = new Topon_AdManager();
        return mAdManager;
    }
    /**
     * Only the first call reaches the holder. Later calls, even with other ids, do nothing because
     * isInited is already true.
     */
    public static void init(Context context, String appid, String appkey){
        if (!isInited) {
            ToponAdManagerHolder.init(context, appid, appkey);
            isInited = true;
        }
    }
    //当前横幅的id
    public String mCurBannerId = "";
    //激励视频广告
    public RewardVideo mRewardVideo = new RewardVideo();
    //统一的信息流广告
    public HashMap<String, FeedAd> mFeedAd = new HashMap();
    //交互广告
    public HashMap<String, InteractionAd> mInteractionAd = new HashMap<>();
    //banner广告
    public HashMap<String, BannerAd> mBannerAd = new HashMap<>();

    /**
     * 关闭当前显示的Banner广告
     */
    public void closeBanner(String key, String code){
        // The lookup uses mCurBannerId, which the last showBanner call set. The key argument is
        // used only to store a new BannerAd when that lookup finds nothing, and that new ad is
        // then closed.
        if(!isInited) return;
        BannerAd ad = mBannerAd.get(mCurBannerId);
        if(ad == null) {
            ad = new BannerAd();
            mBannerAd.put(key, ad);
        }
        ad.closeAd(code);
    }

    /**
     * 显示Banner
     * @param activity
     * @param viewGroup
     * @param width
     * @param height
     * @param iBannerCallBack
     * @param key // 广告key
     */
    public void showBanner(String key, Activity activity, final FrameLayout viewGroup, int width, int height, IBannerCallBack iBannerCallBack){
        if(!isInited) return;
        // Set before the lookup so that a later closeBanner targets this banner.
        mCurBannerId = key;
        // Get-or-create, repeated in each per-key method: one ad object per key, reused on every
        // later call with that key.
        BannerAd ad = mBannerAd.get(key);
        if(ad == null) {
            ad = new BannerAd();
            mBannerAd.put(key, ad);
        }
        ad.showAd(key, activity, viewGroup, width, height, iBannerCallBack);
    }


    /**
     * 加载信息流模板广告
     * @param
     */
    public void loadFeedAd(Activity activity, String key, int width, int height) {
        if(!isInited) return;
        FeedAd ad = mFeedAd.get(key);
        if(ad == null){
            ad = new FeedAd();
            mFeedAd.put(key, ad);
        }
        ad.loadAd(activity,key, width, height);
    }

    /**
     * 关闭信息流模板广告
     */
    public void closeFeedAd(String key, String code){
        if(!isInited) return;
        FeedAd ad = mFeedAd.get(key);
        if(ad == null){
            ad = new FeedAd();
            mFeedAd.put(key, ad);
        }
        ad.closeAd(code);
    }

    /**
     * 显示信息流模板广告
     * @param activity
     * @param viewGroup
     * @param width
     * @param height
     * @param iFeedCallBack
     * @param key
     */

    public void showFeedAd(String key, Activity activity, final FrameLayout viewGroup, int width, int height, IFeedCallBack iFeedCallBack){
        if(!isInited) return;
        FeedAd ad = mFeedAd.get(key);
        if(ad == null){
            ad = new FeedAd();
            mFeedAd.put(key, ad);
        }
        ad.showAd(key, activity, viewGroup, width, height, iFeedCallBack);
    }

    /**
     * Returns 0 before init; otherwise it returns the key's FeedAd count, creating an empty FeedAd
     * on the first query.
     */
    public int getFeedAdCount(String key){
        if(!isInited) return 0;
        FeedAd ad = mFeedAd.get(key);
        if(ad == null){
            ad = new FeedAd();
            mFeedAd.put(key, ad);
        }
        return ad.getFeedAdCount();
    }



    /**
     * 加载/预加载插屏广告
     * @param
     */
    public void loadInteractionAd(Activity activity, String key, int width, int height){
        if(!isInited) {
            Utils.i("未初始化");
            return;
        }
        InteractionAd ad = mInteractionAd.get(key);
        if(ad == null){
            ad = new InteractionAd();
            mInteractionAd.put(key, ad);
        }
        // The width and height parameters are not passed to InteractionAd.loadAd.
        ad.loadAd(activity, key);
    }

    /**
     * 显示插屏广告
     * @param activity
     * @param iInteractionCallBack
     * @param key
     */
    public void showInteractionAd(String key, Activity activity, int width, int height, IInteractionCallBack iInteractionCallBack, boolean isReInit){
        if(!isInited) {
            Utils.i("未初始化");
            return;
        }
        InteractionAd ad = mInteractionAd.get(key);
        if(ad == null){
            ad = new InteractionAd();
            mInteractionAd.put(key, ad);
        }else{
            // With isReInit true, the object stored for the key is replaced by a new InteractionAd
            // before showing, so this show runs on the fresh object rather than on whatever the
            // old one had loaded.
            if(isReInit) {
                Utils.i("未重新初始化前=" + ad);
                mInteractionAd.remove(key);
                ad = new InteractionAd();
                mInteractionAd.put(key, ad);
                Utils.i("重新初始化后=" + ad);
            }
        }
        ad.showAd(key, activity, width, height, iInteractionCallBack);
    }


    /**
     * 加载/预加载视频广告
     * @param
     */
    public void loadRewardVideo(Context context, String key){
        if(!isInited) return;//预加载激励视频
        // Every key goes to the single mRewardVideo object; no per-key map is used for reward
        // videos.
        mRewardVideo.loadAd(context, key, false);
    }

    /**
     * 返回激励视频是否已经被下载好，有内容可播放
     * @return
     */
    public boolean canShowRewardVideo(){
        // Takes no key and reports the state of the one shared reward-video object.
        if(!isInited) return false;
        return mRewardVideo.getCanShow();
    }

    /**
     * 显示激励视频广告
     * @return
     */
    public boolean showRewardVideo(String key, Activity activity, IRewardVideoCallBack iRewardVideoCallBack, String rewardName, String rewardAmount){
        if(!isInited) return false;
        return mRewardVideo.showVideo(key, activity, iRewardVideoCallBack, rewardName, rewardAmount);
    }


    /**
     * 显示Splash广告
     * @param activity
     * @param gotoActivityName 结束后启动页面activity路径
     * @param adId
     * @param bottomIcon 底部图标id，如R.drawable.logo
     */
    public void showSplash(Context activity, String adId, String gotoActivityName, int bottomIcon){
        // With no init, no ad is shown and the destination activity is started by class name
        // inside the caller's package.
        if(!isInited) { //未初始化
            Utils.i("广告未初始化");
            Intent intent = new Intent();
            intent.setClassName(activity.getPackageName(), gotoActivityName);
            activity.startActivity(intent);
            return;
        }
        // The ad id, destination and icon travel as extras to SplashActivity, which is started for
        // result with request code 100. The cast below requires the context to be an Activity, or
        // it throws ClassCastException.
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("adId", adId);
        intent.putExtra("gotoActivityName", gotoActivityName);
        intent.putExtra("bottomIcon", bottomIcon);
        ((Activity) activity).startActivityForResult(intent, 100);
    }
}
