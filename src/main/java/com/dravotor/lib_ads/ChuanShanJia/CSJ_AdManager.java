/*
 * Wraps one ad SDK behind a static init flag. The flag gates every other method: before init they
 * do nothing, return false or return 0, except showSplash, which opens the target Activity
 * straight away. Reward video uses one shared RewardVideo whatever the codeId. Feed, interstitial
 * and full-screen video each map a codeId to its own instance, created on first use, so a load and
 * a later show with the same codeId share one cached ad.
 */
package com.dravotor.lib_ads.ChuanShanJia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.dravotor.lib_ads.IFeedCallBack;
import com.dravotor.lib_ads.IInteractionCallBack;
import com.dravotor.lib_ads.IRewardVideoCallBack;

import java.util.HashMap;

public final class CSJ_AdManager {
    public static CSJ_AdManager mAdManager;
    /**
     * Static, so it spans all instances. It is set only after TTAdManagerHolder.init returns, and
     * a second init call is ignored even if it passes a different appId.
     */
    public static boolean isInited = false;

    public RewardVideo mRewardVideo = new RewardVideo();
    /**
     * Keyed by codeId. For example, loadFeedAd("A") stores a FeedAd under "A", and a later
     * showFeedAd("A") reuses whatever it cached, while showFeedAd("B") gets a fresh FeedAd with
     * nothing cached.
     */
    public HashMap<String, FeedAd> mFeedAd = new HashMap<>();
    public HashMap<String, InteractionAd> mInteractionAd = new HashMap<>();
    public HashMap<String, FullScreenVideo> mFullScreenVideoAd = new HashMap<>();

    public CSJ_AdManager(){
    }
    public static CSJ_AdManager GetInstance(){
        if(mAdManager == null){
            mAdManager = new CSJ_AdManager();
        }
        return mAdManager;
    }
    public static void init(Context context, String appId, String appName){
        if(!isInited){
            TTAdManagerHolder.init(context, appId, appName);
            isInited = true;
        }
    }
    public void showSplash(Context context, String adId, String gotoActivityName, int parentMode) {
        // Without init no ad can be shown, so the app moves straight on to gotoActivityName,
        // resolved by class name inside the app's own package.
        if (!isInited) {
            // 未初始化时直接跳转到目标Activity
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), gotoActivityName);
            context.startActivity(intent);
            return;
        }
        // SplashActivity receives the ad id, the destination class name and parentMode (under the
        // key "bottomIcon") as extras.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("adId", adId);
        intent.putExtra("gotoActivityName", gotoActivityName);
        intent.putExtra("bottomIcon", parentMode);
        context.startActivity(intent);
    }
    public void loadRewardVideo(Context context, String codeId, int orientation, String userId, int expectedAdCount, String localRewardName, String localRewardTip){
        if(!isInited){
            return;
        }
        mRewardVideo.loadAd(context, codeId, orientation, userId, expectedAdCount, localRewardName, localRewardTip);
    }
    public boolean canShowRewardVideo(){
        if(!isInited){
            return false;
        }
        // Reports the state of the shared RewardVideo only; no codeId is involved.
        return mRewardVideo.getCanShow();
    }
    public boolean showRewardVideo(String codeId, Activity activity, IRewardVideoCallBack videoCallBack, String localRewardName, String localRewardTip){
        if(!isInited){
            return false;
        }
        return mRewardVideo.showVideo(codeId, activity, videoCallBack, localRewardName, localRewardTip);
    }
    public void loadFeedAd(Context context, final String codeId, int width, int height){
        if(!isInited){
            return;
        }
        // The same lookup-or-create step appears in every per-codeId method, so any call with a
        // new codeId adds a map entry.
        FeedAd feedAd = mFeedAd.get(codeId);
        if(feedAd == null){
            feedAd = new FeedAd();
            mFeedAd.put(codeId, feedAd);
        }
        feedAd.loadAd(context, codeId, width, height);
    }
    public void showFeedAd(final String codeId, Context context, FrameLayout frameLayout, int width, int height, IFeedCallBack callBack){
        if(!isInited){
            return;
        }
        FeedAd feedAd = mFeedAd.get(codeId);
        if(feedAd == null){
            feedAd = new FeedAd();
            mFeedAd.put(codeId, feedAd);
        }
        feedAd.showAd(codeId, context, frameLayout, width, height, callBack);
    }
    public int getFeedAdCount(String codeId){
        if(!isInited){
            return 0;
        }
        FeedAd feedAd = mFeedAd.get(codeId);
        // Even a count query creates an empty FeedAd, which then reports 0.
        if(feedAd == null){
            feedAd = new FeedAd();
            mFeedAd.put(codeId, feedAd);
        }
        return feedAd.getFeedAdCount();
    }
    public void closeFeedAd(String codeId, String errMsg){
        if(!isInited){
            return;
        }
        // Closing an unknown codeId sets isClosed on a new FeedAd that has no callback, so nothing
        // is reported.
        FeedAd feedAd = mFeedAd.get(codeId);
        if(feedAd == null){
            feedAd = new FeedAd();
            mFeedAd.put(codeId, feedAd);
        }
        feedAd.closeAd(errMsg);
    }
    public void loadInteractionAd(Activity activity, String codeId, int width, int height){
        if(!isInited){
            return;
        }
        InteractionAd interactionAd = mInteractionAd.get(codeId);
        if(interactionAd == null){
            interactionAd = new InteractionAd();
            mInteractionAd.put(codeId, interactionAd);
        }
        interactionAd.loadAd(activity, codeId, width, height);
    }
    public void showInteractionAd(String codeId, Activity activity, int width, int height, IInteractionCallBack callBack){
        if(!isInited){
            return;
        }
        InteractionAd interactionAd = mInteractionAd.get(codeId);
        if(interactionAd == null){
            interactionAd = new InteractionAd();
            mInteractionAd.put(codeId, interactionAd);
        }
        interactionAd.showAd(codeId, activity, width, height, callBack);
    }
    public void loadInteractionVideoAd(Activity activity, String codeId, int width, int height){
        if(!isInited){
            return;
        }
        // Full-screen videos have a separate map from mInteractionAd, so using one codeId for both
        // kinds keeps two separate caches.
        FullScreenVideo fullScreenVideo = mFullScreenVideoAd.get(codeId);
        if(fullScreenVideo == null){
            fullScreenVideo = new FullScreenVideo();
            mFullScreenVideoAd.put(codeId, fullScreenVideo);
        }
        fullScreenVideo.loadAd(activity, codeId, width, height);
    }
    public void showInteractionVideoAd(String codeId, Activity activity, int width, int height, IInteractionCallBack callBack){
        if(!isInited){
            return;
        }
        FullScreenVideo fullScreenVideo = mFullScreenVideoAd.get(codeId);
        if(fullScreenVideo == null){
            fullScreenVideo = new FullScreenVideo();
            mFullScreenVideoAd.put(codeId, fullScreenVideo);
        }
        fullScreenVideo.showAd(codeId, activity, width, height, callBack);
    }
}
