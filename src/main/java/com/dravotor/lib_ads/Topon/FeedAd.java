/*
 * Keeps one native-ad loader per key and draws its ad into a container that the caller supplies.
 * showAd stores the callback and container and sets mShowOnLoad. It then shows at once if the
 * shared cache holds a native ad for the key; otherwise it starts a load, and the loader's
 * listener shows the ad when it arrives or reports OnShowFailed. show takes the loader's presenter
 * and flags the previous one destroyed. It wires clicks and impressions to the callback and puts a
 * fresh ATNativeAdView in the container. closeAd sets isClosed so that a load finishing later is
 * not shown.
 */
package com.dravotor.lib_ads.Topon;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IFeedCallBack;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;
import app.ads.core.common.AdCacheManager;
import app.ads.core.common.TrackingConst;
import app.ads.nativead.custom.offer.NativeOfferAd;
import app.nativead.view.AdViewRenderer;
import app.nativead.view.NativeAdInteractionListener;
import app.nativead.view.NativeAdLoadListener;
import app.nativead.view.NativeAdLoader;
import app.nativead.view.NativeAdPresenter;

/**
 * Topon feed ad: loads native offers through NativeAdLoader and shows one in an ATNativeAdView
 * per showAd call; without a cached ad it loads and shows on arrival.
 */
public final class FeedAd {
    public NativeAdLoader mLoader;
    public NativeAdPresenter mPresenter;
    public ATNativeAdView mAdView;
    public FrameLayout mContainer;
    public IFeedCallBack mCallBack;
    public String mKey;
    /**
     * Set by closeAd and cleared by showAd; onNativeAdLoaded checks it so that a late load does
     * not show after a close.
     */
    public boolean isClosed;
    /**
     * True from showAd until an ad is put on screen, the pending load fails or closeAd runs;
     * loadAd never sets it, so preloading shows nothing.
     */
    public boolean mShowOnLoad;

    /**
     * Returns 1 when AdCacheManager holds a native-format ad under the current key, otherwise 0;
     * it is also 0 before any key has been set.
     */
    public int getFeedAdCount() {
        return mKey != null && AdCacheManager.getInstance().getCachedAd(mKey, TrackingConst.Keys.FORMAT_NATIVE) != null ? 1 : 0;
    }

    /**
     * Builds a new loader when none exists or the key differs, and drops the old loader and its
     * listener; mKey changes here, so getFeedAdCount then checks the new key.
     */
    private NativeAdLoader getLoader(Activity activity, String key) {
        if (mLoader == null || !key.equals(mKey)) {
            mKey = key;
            mLoader = new NativeAdLoader(activity, key, new NativeAdLoadListener() {
                @Override
                public void onNativeAdLoaded() {
                    // A show requested before closeAd is not carried out if the load finishes
                    // after the close.
                    if (mShowOnLoad && !isClosed) {
                        show();
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError error) {
                    // Only a pending show reports a failure, so a failed preload stays silent; the
                    // flag is cleared so the failure is reported once.
                    if (mShowOnLoad && mCallBack != null) {
                        mShowOnLoad = false;
                        mCallBack.OnShowFailed(AdType.Topon.value());
                    }
                }
            });
        }
        return mLoader;
    }

    public void loadAd(Activity activity, String key, int width, int height) {
        getLoader(activity, key).load();
    }

    public void showAd(String key, Activity activity, FrameLayout container, int width, int height, IFeedCallBack callBack) {
        mCallBack = callBack;
        mContainer = container;
        isClosed = false;
        mShowOnLoad = true;
        // Called only so that mLoader and mKey are set for the key; the lines below use mLoader
        // directly.
        getLoader(activity, key);
        if (getFeedAdCount() > 0) {
            show();
        } else {
            mLoader.load();
        }
    }

    private void show() {
        // With no presenter from the loader, or with no container because showAd was never called,
        // show returns and mShowOnLoad stays as it was.
        NativeAdPresenter presenter = mLoader.getAdView();
        if (presenter == null || mContainer == null) {
            return;
        }
        mShowOnLoad = false;
        // The presenter being replaced is flagged destroyed before the new one takes its place.
        if (mPresenter != null) {
            mPresenter.destroyed = true;
        }
        mPresenter = presenter;
        mAdView = new ATNativeAdView(mContainer.getContext());
        presenter.setInteractionListener(new NativeAdInteractionListener() {
            @Override
            public void onAdVideoStart(ATNativeAdView nativeView) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView nativeView, int progress) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView nativeView) {
            }

            @Override
            public void onAdClicked(ATNativeAdView nativeView, AdInfo entity) {
                if (mCallBack != null) {
                    mCallBack.OnClick(AdType.Topon.value());
                }
            }

            @Override
            public void onAdImpressed(ATNativeAdView nativeView, AdInfo entity) {
                if (mCallBack != null) {
                    mCallBack.OnShow(AdType.Topon.value());
                }
            }
        });
        // If rendering or prepare throws, the callback gets OnShowFailed and the container keeps
        // its old child, because the views are swapped only after both succeed.
        try {
            presenter.renderView(mAdView, new OfferRenderer());
            presenter.prepare(mAdView);
        } catch (Exception e) {
            if (mCallBack != null) {
                mCallBack.OnShowFailed(AdType.Topon.value());
            }
            return;
        }
        // Clears every child first, so the container holds exactly one ad view.
        mContainer.removeAllViews();
        mContainer.addView(mAdView);
    }

    /**
     * OnClose is sent before the state is cleared; the view is then detached from whatever parent
     * it has, not only from mContainer.
     */
    public void closeAd(String code) {
        if (mCallBack != null) {
            mCallBack.OnClose(AdType.Topon.value(), code);
        }
        isClosed = true;
        mShowOnLoad = false;
        if (mPresenter != null) {
            mPresenter.destroyed = true;
        }
        if (mAdView != null && mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
    }

    /**
     * Shows the offer's title, description and action in one plain text view.
     */
    public static class OfferRenderer implements AdViewRenderer<NativeOfferAd> {
        /**
         * templateId plays no part; each call makes a new centred text view, white on green, at
         * least 160 pixels tall.
         */
        @Override
        public View createView(Context context, int templateId) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setMinHeight(160);
            view.setBackgroundColor(0xFF2E7D32);
            view.setTextColor(0xFFFFFFFF);
            return view;
        }

        @Override
        public void renderAdView(View adView, NativeOfferAd nativeAd) {
            ((TextView) adView).setText(nativeAd.title + "\n" + nativeAd.desc + "\n[" + nativeAd.ctaText + "]");
        }
    }
}
