/*
 * Loads an AnyThink splash ad for the given id and puts it in the base class's mSplashContainer as
 * soon as it arrives. A failed load reports OnError to the splash callback before leaving, and
 * dismissal leaves without a callback. Show and click events are received but do nothing.
 */
package com.dravotor.lib_ads.Topon;

import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.dravotor.lib_ads.Common.BaseSplashActivity;

/**
 * Shows the Topon splash ad; when it ends or fails the app goes on to gotoActivityName.
 */
public class SplashActivity extends BaseSplashActivity {
    public ATSplashAd mSplashAd;

    @Override
    public void loadSplashAd(String adId) {
        mSplashAd = new ATSplashAd(this, adId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                if (splashCallBack() != null) {
                    splashCallBack().OnLoaded();
                }
                // Show follows OnLoaded, so the splash callback hears of the load before the ad
                // appears.
                mSplashAd.show(SplashActivity.this, mSplashContainer);
            }

            @Override
            public void onNoAdError(AdError error) {
                if (splashCallBack() != null) {
                    splashCallBack().OnError();
                }
                // Leaving right after OnError means a failed load never blocks the start of the
                // app.
                goToMainActivity();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismiss() {
                goToMainActivity();
            }
        });
        mSplashAd.loadAd();
    }
}
