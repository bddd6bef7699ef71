/*
 * Entry point for GDT ads. init must run once before the other calls, which otherwise return early
 * with no effect, false or 0. One RewardVideo serves every code id. Feed and interstitial ads keep
 * one FeedAd or InteractionAd per code id, created on first use by any method, so load and show
 * calls with the same code id act on the same object and its cached ad.
 */
package com.dravotor.lib_ads.GDT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.dravotor.lib_ads.IFeedCallBack;
import com.dravotor.lib_ads.IInteractionCallBack;
import com.dravotor.lib_ads.IRewardVideoCallBack;

import java.util.HashMap;

public class GDT_AdManager {
    public static GDT_AdManager mAdManager;
    /**
     * Set only after the holder is initialized, so whenever this flag is true,
     * GDTAdManagerHolder.get succeeds, which FeedAd's constructor relies on.
     */
    public static boolean isInited;
    public RewardVideo mRewardVideo = new RewardVideo();
    /**
     * Keyed by code id; entries are added on demand and never removed here.
     */
    public HashMap<String, FeedAd> mFeedAd = new HashMap<String, FeedAd>();
    public HashMap<String, InteractionAd> mInteractionAd = new HashMap<String, InteractionAd>();

    public static GDT_AdManager GetInstance() {
        if (mAdManager == null) {
            mAdManager = new GDT_AdManager();
        }
        return mAdManager;
    }

    /**
     * 必须调用此方法后才可以调用下面方法
     */
    public static void init(Context context, String appId, String appName) {
        // Repeated calls do nothing, and the holder applies the same guard.
        if (!isInited) {
            GDTAdManagerHolder.init(context, appId, appName);

            isInited = true;
        }
    }

    /**
     * 加载激励视频广告
     */
    public void loadRewardVideo(Context context, String codeId, int orientation, String userId, int order, String extra, String advertId) {
        if (!isInited) {
            return;
        }
        mRewardVideo.loadAd(context, codeId, orientation, userId, order, extra, advertId);
    }

    /**
     * 激励视频广告是否已经加载好
     */
    public boolean canShowRewardVideo() {
        if (!isInited) {
            return false;
        }
        return mRewardVideo.getCanShow();
    }

    /**
     * 显示激励视频广告
     */
    public boolean showRewardVideo(String codeId, Activity context, IRewardVideoCallBack callBack) {
        if (!isInited) {
            return false;
        }
        return mRewardVideo.showVideo(codeId, context, callBack);
    }

    /**
     * 加载信息流广告
     * @param width - dp
     * @param height - dp
     */
    public void loadFeedAd(Context context, String codeId, int width, int height) {
        if (!isInited) {
            return;
        }
        // This get-or-create by code id repeats in each feed and interstitial method, so even
        // closeFeedAd or getFeedAdCount on a new code id leaves an empty FeedAd in the map.
        FeedAd feedAd = mFeedAd.get(codeId);
        if (feedAd == null) {
            feedAd = new FeedAd();
            mFeedAd.put(codeId, feedAd);
        }
        feedAd.loadAd(context, codeId, width, height);
    }

    /**
     * 关闭信息流广告
     */
    public void closeFeedAd(String codeId, String keyStr) {
        if (!isInited) {
            return;
        }
        FeedAd feedAd = mFeedAd.get(codeId);
        if (feedAd == null) {
            feedAd = new FeedAd();
            mFeedAd.put(codeId, feedAd);
        }
        feedAd.closeAd(keyStr);
    }

    /**
     * 显示信息流广告
     * @param container - 信息流广告的容器
     * @param width - 实际需要显示时广告的宽 dp
     * @param height - 实际需要显示时广告的高 dp
     */
    public void showFeedAd(String codeId, Context context, FrameLayout container, int width, int height, IFeedCallBack callBack) {
        if (!isInited) {
            return;
        }
        FeedAd feedAd = mFeedAd.get(codeId);
        if (feedAd == null) {
            feedAd = new FeedAd();
            mFeedAd.put(codeId, feedAd);
        }
        feedAd.showAd(codeId, context, container, width, height, callBack);
    }

    /**
     * 获取可用的信息流广告个数
     */
    public int getFeedAdCount(String codeId) {
        if (!isInited) {
            return 0;
        }
        FeedAd feedAd = mFeedAd.get(codeId);
        if (feedAd == null) {
            feedAd = new FeedAd();
            mFeedAd.put(codeId, feedAd);
        }
        return feedAd.getFeedAdCount();
    }

    /**
     * 显示开屏广告
     * @param gotoActivityName - 跳转Activity 完整路径
     * @param bottomIcon - 底部图片
     */
    public void showSplash(Context context, String adId, String gotoActivityName, int bottomIcon) {
        // Without init, the splash is skipped and the target activity is started directly by class
        // name within this app's package. With init, SplashActivity receives the ad id, target
        // name and bottom icon as extras.
        if (!isInited) {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), gotoActivityName);
            context.startActivity(intent);
        }
        else {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("adId", adId);
            intent.putExtra("gotoActivityName", gotoActivityName);
            intent.putExtra("bottomIcon", bottomIcon);
            context.startActivity(intent);
        }
    }

    /**
     * 加载插屏广告
     */
    public void loadInteractionAd(Activity context, String codeId, int width, int height) {
        if (!isInited) {
            return;
        }
        InteractionAd interactionAd = mInteractionAd.get(codeId);
        if (interactionAd == null) {
            interactionAd = new InteractionAd();
            mInteractionAd.put(codeId, interactionAd);
        }
        interactionAd.loadAd(context, codeId, width, height);
    }

    /**
     * 显示插页广告
     */
    public void showInteractionAd(String codeId, Activity context, int width, int height, IInteractionCallBack callBack) {
        if (!isInited) {
            return;
        }
        InteractionAd interactionAd = mInteractionAd.get(codeId);
        if (interactionAd == null) {
            interactionAd = new InteractionAd();
            mInteractionAd.put(codeId, interactionAd);
        }
        interactionAd.showAd(codeId, context, width, height, callBack);
    }

}
