/*
 * Fetches a GDT splash ad into mSplashContainer within AD_TIME_OUT. It goes on through
 * goToMainActivity when the ad is dismissed or no ad arrives. It reports OnLoaded when the ad is
 * shown and OnError when there is no ad. Clicks and exposures are not reported.
 */
package com.dravotor.lib_ads.GDT;

import com.dravotor.lib_ads.Common.BaseSplashActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Shows the GDT splash ad; when it ends or fails the app goes on to gotoActivityName.
 */
public class SplashActivity extends BaseSplashActivity {

    @Override
    public void loadSplashAd(String adId) {
        new SplashAD(this, adId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                goToMainActivity();
            }

            @Override
            public void onNoAD(AdError error) {
                if (splashCallBack() != null) {
                    splashCallBack().OnError();
                }
                goToMainActivity();
            }

            @Override
            public void onADPresent() {
                if (splashCallBack() != null) {
                    splashCallBack().OnLoaded();
                }
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADExposure() {
            }
        }, AD_TIME_OUT).fetchAndShowIn(mSplashContainer);
    }
}
