/*
 * Shows one Topon banner at a time. showAd destroys any earlier banner, puts a new one into the
 * container at the given size and loads it. Events go to the latest callback. closeAd detaches and
 * destroys the banner and reports OnClose. A close from the SDK passes an empty code.
 */
package com.dravotor.lib_ads.Topon;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IBannerCallBack;

/**
 * Shows one Topon banner in the given container until it is closed.
 */
public final class BannerAd {
    public ATBannerView mBannerView;
    public IBannerCallBack mCallBack;

    public void showAd(String key, Activity activity, FrameLayout container, int width, int height, IBannerCallBack callBack) {
        mCallBack = callBack;
        // Destroys the previous banner so that only one view and one listener are active.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        mBannerView = new ATBannerView(activity);
        mBannerView.setPlacementId(key);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError error) {
                if (mCallBack != null) {
                    mCallBack.OnShowFailed(AdType.Topon.value(), error.getFullErrorInfo());
                }
            }

            @Override
            public void onBannerClicked() {
                if (mCallBack != null) {
                    mCallBack.OnClick(AdType.Topon.value());
                }
            }

            @Override
            public void onBannerShow() {
                if (mCallBack != null) {
                    mCallBack.OnShow(AdType.Topon.value());
                }
            }

            @Override
            public void onBannerClose() {
                closeAd("");
            }
        });
        // Removes every view in the container, not only an earlier banner.
        container.removeAllViews();
        container.addView(mBannerView, new FrameLayout.LayoutParams(width, height));
        mBannerView.loadAd();
    }

    /**
     * Reports OnClose even when no banner exists.
     */
    public void closeAd(String code) {
        if (mBannerView != null) {
            // Detaches the view before destroying it, so the container does not keep a destroyed
            // view.
            if (mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }
            mBannerView.destroy();
            mBannerView = null;
        }
        if (mCallBack != null) {
            mCallBack.OnClose(AdType.Topon.value(), code);
        }
    }
}
