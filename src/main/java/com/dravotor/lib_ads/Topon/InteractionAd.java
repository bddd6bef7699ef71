/*
 * Keeps one AnyThink interstitial at a time. Each load replaces mInterstitial with a new object
 * whose listener forwards clicks, shows and closes to the callback from the last showAd. showAd
 * shows an ad that is ready, or sets mShowOnLoad and starts a load; the load listener then shows
 * the ad if the flag is still set. A close triggers a new load with the same activity and key, so
 * a next ad is fetched without a show.
 */
package com.dravotor.lib_ads.Topon;

import android.app.Activity;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IInteractionCallBack;

/**
 * Holds one Topon interstitial; a ready one shows at once, else it loads and shows on arrival. A
 * close loads the next.
 */
public final class InteractionAd {
    public ATInterstitial mInterstitial;
    public IInteractionCallBack mCallBack;
    public boolean mShowOnLoad;

    /**
     * Each call builds a new ATInterstitial, and this class no longer holds the previous one.
     */
    private void load(final Activity activity, final String key) {
        mInterstitial = new ATInterstitial(activity, key);
        mInterstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // The flag is cleared before show, so the reload that follows a close does not
                // show by itself.
                if (mShowOnLoad) {
                    mShowOnLoad = false;
                    mInterstitial.show(activity);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError error) {
                if (mShowOnLoad && mCallBack != null) {
                    mCallBack.OnShowFailed(AdType.Topon.value());
                }
                // Cleared even when there is no callback, so a failed pending show is not carried
                // over to a later load.
                mShowOnLoad = false;
            }

            @Override
            public void onInterstitialAdClicked() {
                if (mCallBack != null) {
                    mCallBack.OnClick(AdType.Topon.value());
                }
            }

            @Override
            public void onInterstitialAdShow() {
                if (mCallBack != null) {
                    mCallBack.OnShow(AdType.Topon.value());
                }
            }

            @Override
            public void onInterstitialAdClose() {
                if (mCallBack != null) {
                    mCallBack.OnClose(AdType.Topon.value());
                }
                // The chained load reuses this closure's activity and key, so every later reload
                // keeps the activity of the first load.
                load(activity, key);
            }
        });
        mInterstitial.load();
    }

    public void loadAd(Activity activity, String key) {
        load(activity, key);
    }

    public void showAd(String key, Activity activity, int width, int height, IInteractionCallBack callBack) {
        mCallBack = callBack;
        if (mInterstitial != null && mInterstitial.isAdReady()) {
            mInterstitial.show(activity);
        } else {
            mShowOnLoad = true;
            load(activity, key);
        }
    }
}
