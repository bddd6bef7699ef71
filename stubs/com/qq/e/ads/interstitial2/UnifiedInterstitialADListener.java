package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/*
 * Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onADExposure();

    void onADClicked();

    void onADOpened();

    void onADLeftApplication();

    void onADClosed();

    void onNoAD(AdError error);

    void onVideoCached();
}
