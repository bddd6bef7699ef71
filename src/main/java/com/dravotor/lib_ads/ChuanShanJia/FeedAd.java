/*
 * Loads and caches one native express feed ad per instance and attaches its rendered view to a
 * FrameLayout. loadAd prefetches with no container. showAd either moves the cached view into the
 * given container at once, or loads with that container so the render callback attaches the view
 * when it arrives. In the cached case it also refreshes in the background once at least 1000 ms
 * have passed since the last render. AdListener's render callback is the only place that sets
 * mCurAd, mCurAdView and mLastTime. closeAd sets isClosed and showAd clears it, which stops a late
 * render from being attached after a close.
 */
package com.dravotor.lib_ads.ChuanShanJia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IFeedCallBack;

import java.util.Date;
import java.util.List;

public final class FeedAd{
    public TTAdNative mTTAdNative;

    /**
     * Changed only by a successful render; load errors and render failures leave the previous
     * cached ad in place.
     */
    public TTNativeExpressAd mCurAd;
    public View mCurAdView;
    /**
     * The callback from the latest showAd. Listeners from earlier loads also report to it, since
     * they read this field when they fire.
     */
    public IFeedCallBack mCallBack;
    public String mCodeId;
    public boolean isClosed;

    /**
     * Minimum gap in milliseconds between the last render and a background refresh started by
     * showAd.
     */
    public final long __intervalTime = 1000L;
    public long mLastTime = 0L;

    /**
     * Returns at most 1, because only one view is cached and each load requests a single ad.
     */
    public int getFeedAdCount(){
        int count = 0;
        if(mCurAdView != null){
            count = 1;
        }
        return count;
    }

    private void bindAdListener(TTNativeExpressAd ad, FrameLayout parent, boolean autoShow) {
        ad.setExpressInteractionListener(new AdListener(parent, ad, autoShow));
    }
    public void closeAd(String errMsg){
        if(mCallBack != null){
            mCallBack.OnClose(AdType.ChuanShanJia.value(), errMsg);
        }
        isClosed = true;
    }
    /**
     * Bound to each loaded ad. It carries the target container and whether the rendered view
     * should be attached on success.
     */
    public class AdListener implements TTNativeExpressAd.ExpressAdInteractionListener{
        public FrameLayout mExpressContainer = null;
        public boolean mShowByEnd;
        public TTNativeExpressAd mAd;

        public AdListener(FrameLayout v, TTNativeExpressAd ad, boolean showByEnd){
            mExpressContainer = v;
            mAd = ad;
            mShowByEnd = showByEnd;
        }

        @Override
        public void onAdClicked(View view, int type) {
            if(mCallBack != null){
                mCallBack.OnClick(AdType.ChuanShanJia.value());
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            if(mCallBack != null){
                mCallBack.OnShow(AdType.ChuanShanJia.value());
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            // Unlike a load error, a render failure is reported even for a background load started
            // with show false.
            if(mCallBack != null){
                mCallBack.OnShowFailed(AdType.ChuanShanJia.value());
            }
        }

        @Override
        public void onRenderSuccess(View view, float w, float h) {
            mCurAd = mAd;
            mCurAdView = view;
            mLastTime = new Date().getTime();
            if(mShowByEnd && !isClosed){//如果因为控件原因出现延迟展示，则触发展示动作
                if(mExpressContainer != null) {
                    // Clearing the container first makes this ad the only view shown in it.
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                }
            }
        }
    }

    private void loadExpressDrawNativeAd(Context context, FrameLayout parent, String codeId, int expressViewWidth, int expressViewHeight, boolean show) {
        mTTAdNative = null;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();
        // A failed load is reported as OnShowFailed only to a show that waits for it.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if(show && mCallBack != null){
                    mCallBack.OnShowFailed(AdType.ChuanShanJia.value());
                }
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                for(TTNativeExpressAd ad : ads){
                    if(ad != null){
                        bindAdListener(ad, parent, show);
                        ad.render();
                    }
                }
            }
        });
    }
    public void loadAd(Context context, final String codeId, int width, int height){
        mCodeId = codeId;
        // With no container and show false, the rendered view is only cached for a later showAd.
        loadExpressDrawNativeAd(context, null, codeId, width, height, false);
    }
    public void showAd(final String codeId, Context context, FrameLayout parent, int width, int height, IFeedCallBack callBack){
        mCallBack = null;
        mCallBack = callBack;
        mCodeId = codeId;
        isClosed = false;//标记广告未关闭
        if(mCurAd != null && mCurAdView != null){//如果缓存中存在缓存
            // A View can have only one parent, and addView throws if it already has one, so the
            // cached view is detached from the container it was last shown in before moving here.
            ViewGroup v = (ViewGroup) mCurAdView.getParent();
            if(v != null && v instanceof ViewGroup) {//防止重复加入
                v.removeView(mCurAdView);
            }
            parent.removeAllViews();
            parent.addView(mCurAdView);
            // Example: with the last render at 10,000 ms, a show at 10,500 ms gives 500, which is
            // under 1000, so no refresh starts. A show at 11,200 ms starts one, and its result
            // replaces the cache without touching the view shown now.
            long curTime = new Date().getTime();
            if(curTime - mLastTime >= __intervalTime){//如果超过指定时间间隔则尝试动态加载广告
                loadExpressDrawNativeAd(context, parent, codeId, width, height, false);
            }
        }else{
            // With show true, onRenderSuccess attaches the view when it arrives unless closeAd ran
            // first; a load error is reported as OnShowFailed.
            loadExpressDrawNativeAd(context, parent, codeId, width, height, true);
        }
    }
}
