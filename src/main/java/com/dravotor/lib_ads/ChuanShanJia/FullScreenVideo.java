/*
 * Loads, caches and plays one full-screen video ad at a time and passes its events to an
 * IInteractionCallBack. loadAd prefetches into mCurAd. showAd plays the cached ad and clears it,
 * or, if nothing is cached, loads with show set so the ad plays on arrival. Closing a shown ad
 * starts another background load, so the cache refills after each close.
 */
package com.dravotor.lib_ads.ChuanShanJia;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IInteractionCallBack;

public class FullScreenVideo {
    /**
     * Replaced by a new loader on every load.
     */
    public TTAdNative mTTAdNative;
    public TTFullScreenVideoAd mCurAd;
    /**
     * Set by each showAd and read by every listener when an event fires. Events from an ad shown
     * earlier therefore go to the latest caller, and loads started before any showAd report
     * nothing.
     */
    public IInteractionCallBack mCallBack;

    /**
     * Returns 1 while an ad that has not been shown is held; showing it clears mCurAd.
     */
    public int getFeedAdCount(){
        int count = 0;
        if(mCurAd != null){
            count = 1;
        }
        return count;
    }

    private void loadExpressDrawNativeAd(final Activity activity, final String codeId, int expressViewWidth, int expressViewHeight, final boolean show) {
        mTTAdNative = null;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        // The slot uses a fixed 500 by 500 size and orientation 1. The width and height arguments
        // are not put into the slot; they are only passed on to the reload after a close.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Any load failure is reported, including a background prefetch, as long as some
                // showAd has set the callback.
                if(mCallBack != null){
                    mCallBack.OnShowFailed(AdType.ChuanShanJia.value());
                }
            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // A new load overwrites any ad still held, so only the most recently loaded ad can
                // be shown.
                mCurAd = ttFullScreenVideoAd;
                mCurAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if(mCallBack != null){
                            mCallBack.OnShow(AdType.ChuanShanJia.value());
                        }
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        if(mCallBack != null){
                            mCallBack.OnClick(AdType.ChuanShanJia.value());
                        }
                    }
                    @Override
                    public void onAdClose() {
                        if(mCallBack != null){
                            mCallBack.OnClose(AdType.ChuanShanJia.value());
                        }
                        //如果视频广告关闭则继续预加载广告
                        loadExpressDrawNativeAd(activity, codeId, expressViewWidth, expressViewHeight, false);
                    }
                    // Video completion and skip report nothing to the callback.
                    @Override
                    public void onVideoComplete() {
                    }
                    @Override
                    public void onSkippedVideo() {
                    }
                });
                ttFullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }
                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }
                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }
                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }
                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
                // When a showAd found nothing cached, the ad plays at once and is then dropped so
                // it cannot be shown a second time.
                if(show) {
                    mCurAd.showFullScreenVideoAd(activity);
                    mCurAd = null;
                }
            }
            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }
    public void loadAd(Activity activity, final String codeId, int width, int height){
        loadExpressDrawNativeAd(activity, codeId, width, height, false);
    }

    /**
     * If nothing is cached, the ad loads first and plays on arrival; otherwise the cached ad is
     * played and dropped, as an ad plays once.
     */
    public void showAd(final String codeId, Activity activity, int width, int height, IInteractionCallBack callBack) {
        mCallBack = null;
        mCallBack = callBack;
        if(mCurAd == null){
            loadExpressDrawNativeAd(activity, codeId, width, height, true);
        }else{
            mCurAd.showFullScreenVideoAd(activity);
            mCurAd = null;
        }
    }
}
