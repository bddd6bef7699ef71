/*
 * Loads and shows native express feed ads for one ad unit through the GDT SDK. When no view is
 * cached, showAd starts a load that places the rendered view into the container. When a view is
 * cached in mCurAdView, showAd moves it into the container at once and starts a background reload
 * if at least __intervalTime has passed since the last render. Render failures, exposures, clicks
 * and closes reach the IFeedCallBack from the latest showAd, and closeAd sets isClosed so a
 * pending load no longer attaches its view.
 */
package com.dravotor.lib_ads.GDT;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IFeedCallBack;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.Date;
import java.util.List;

public final class FeedAd {
    /**
     * Minimum gap in milliseconds between the last successful render and a background reload
     * started by showAd.
     */
    public final long __intervalTime = 1000;    // 间隔时间  1 秒
    public Context mContext;
    /**
     * Epoch milliseconds of the last successful render, compared with __intervalTime in showAd.
     */
    public long mLastTime;
    /**
     * The most recently rendered ad view; each showAd reuses it until a later render replaces it.
     */
    public View mCurAdView;
    public String mKeyStr;
    public String mCodeId;
    public String _appId;
    /**
     * Set by closeAd and cleared by showAd; while set, a finishing load caches its view but does
     * not attach it.
     */
    public boolean isClosed;
    public IFeedCallBack mCallBack;
    public NativeExpressAD nativeExpressAD;

    public FeedAd() {
        _appId = GDTAdManagerHolder.get().GetAppId();
    }

    private ADSize getADSize(int w, int h){
        return new ADSize(w, h); // 宽度, 高度
    }

    /**
     * Each call creates a new NativeExpressAD with its own listener that remembers the container
     * and showByEnd, then requests one ad with muted, automatic video play.
     */
    private void loadExpressDrawNativeAd(Context context, FrameLayout expressContainer, String AdId, int w, int h, boolean showByEnd) {
        nativeExpressAD = new NativeExpressAD(context, getADSize(w, h), AdId, new AdListener(expressContainer, showByEnd));
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayMuted(true);
        VideoOption videoOption = builder.build();
        nativeExpressAD.setVideoOption(videoOption);
        nativeExpressAD.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        nativeExpressAD.loadAD(1);
    }

    /**
     * Listener bound to one load. mShowByEnd is true only for a load that showAd started because
     * no view was cached, and only then does the listener place the view itself.
     */
    public class AdListener implements NativeExpressAD.NativeExpressADListener{
        public FrameLayout mExpressContainer;
        public boolean mShowByEnd;

        public AdListener(FrameLayout expressContainer, boolean showByEnd) {
            mExpressContainer = expressContainer;
            mShowByEnd = showByEnd;
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            for (NativeExpressADView adView : adList) {
                if (adView != null) {
                    // Video ads get the shared media listener and preload their video before
                    // rendering; every non-null view is rendered, and the result arrives in
                    // onRenderSuccess or onRenderFail.
                    if (adView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                        adView.setMediaListener(mediaListener);
                        adView.preloadVideo();
                    }
                    adView.render();
                }
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
            if (mCallBack != null) {
                mCallBack.OnShowFailed(AdType.GDT.value());
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            // Every successful render refreshes the cache and timestamp, background loads
            // included, so the next showAd shows this newer view.
            mLastTime = (new Date()).getTime();
            mCurAdView = adView;
            // The view is attached only for a waiting show, only if closeAd has not run since, and
            // only when a container was given; loadAd passes null.
            if (mShowByEnd) {
                if (!isClosed) {
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                        mExpressContainer.addView(mCurAdView);
                    }
                }
            }
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {
            if (mCallBack != null) {
                mCallBack.OnShow(AdType.GDT.value());
            }
        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
            if (mCallBack != null) {
                mCallBack.OnClick(AdType.GDT.value());
            }
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            // 当广告模板中的关闭按钮被点击时，广告将不再展示。您可以在此处移除NativeExpressADView。
        }

        @Override
        public void onADLeftApplication(NativeExpressADView adView) {
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView adView) {
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView adView) {
        }

        @Override
        public void onNoAD(AdError adError) {
            // Only a show that waits for this load is told; a background reload keeps the shown view.
            if (mShowByEnd && mCallBack != null) {
                mCallBack.OnShowFailed(AdType.GDT.value());
            }
        }
    }

    public NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView adView) {
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError error) {
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
        }
    };

    /**
     * Preloads without a container; the rendered view is only cached for a later showAd.
     */
    public void loadAd(Context context, String codeId, int w, int h) {
        mContext = context;
        mCodeId = codeId;
        loadExpressDrawNativeAd(mContext, null, mCodeId, w, h, false);
    }

    /**
     * Reports the close with the caller's key before marking the ad closed; the view stays in its
     * container.
     */
    public void closeAd(String keyStr) {
        mKeyStr = keyStr;
        if (mCallBack != null) {
            mCallBack.OnClose(AdType.GDT.value(), mKeyStr);
        }
        isClosed = true;
    }

    public void showAd(String codeId, Context context, FrameLayout expressContainer, int w, int h, IFeedCallBack callBack) {
        mCallBack = null;
        // The callback is replaced, so events from a load that an earlier show started now go to
        // this caller.
        mCallBack = callBack;
        isClosed = false;
        mCodeId = codeId;

        if (mCurAdView == null) {
            loadExpressDrawNativeAd(context, expressContainer, codeId, w, h, true);
        }
        else {
            // A view can have only one parent, and addView throws IllegalStateException for a view
            // that is still attached, so it is first detached from its previous container.
            ViewGroup parent = (ViewGroup) mCurAdView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                parent.removeView(mCurAdView);
            }

            expressContainer.removeAllViews();
            expressContainer.addView(mCurAdView);
            long nowTime = (new Date()).getTime();
            // Example: after a render at 10,000 ms, a show at 10,500 ms skips the reload, while a
            // show at 11,000 ms or later starts one whose render replaces mCurAdView without
            // touching the container.
            if (nowTime - mLastTime >= __intervalTime) {
                loadExpressDrawNativeAd(context, expressContainer, codeId, w, h, false);
            }
        }
    }

    /**
     * Returns a fixed 0.
     */
    public int getFeedAdCount() {
        return 0;
    }
}
