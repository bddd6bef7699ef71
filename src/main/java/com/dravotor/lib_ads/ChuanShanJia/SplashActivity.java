/*
 * Requests a CSJ splash ad for the given id with the shared AD_TIME_OUT of 3000 ms. It reports
 * OnError, OnTimeOut or OnLoaded to the splash callback and puts the splash view into the
 * container. It goes on through goToMainActivity after an error, a timeout, a skip or the end of
 * the ad's time; repeat calls to goToMainActivity return at once.
 */
package com.dravotor.lib_ads.ChuanShanJia;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dravotor.lib_ads.Common.BaseSplashActivity;

/**
 * Shows the CSJ splash ad; when it ends, fails or times out the app goes on to gotoActivityName.
 */
public class SplashActivity extends BaseSplashActivity {

    @Override
    public void loadSplashAd(String adId) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setSupportDeepLink(true).build();
        // TTAdManagerHolder.get throws until TTAdManagerHolder.init has run, so the SDK must be
        // started before this activity opens.
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                if (splashCallBack() != null) {
                    splashCallBack().OnError();
                }
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                if (splashCallBack() != null) {
                    splashCallBack().OnTimeOut();
                }
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (splashCallBack() != null) {
                    splashCallBack().OnLoaded();
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Clicks and impressions are not passed on to the splash callback.
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
                // Clearing the container first leaves this ad's view as its only child.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(ad.getSplashView());
            }
        }, AD_TIME_OUT);
    }
}
