package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

/*
 * Stand-in for the AnyThink (Topon) ad SDK, which cannot be had here: no network; every load
 * answers on the main looper with a plain ad, and a shown full-screen ad reports show and close.
 */
public interface ATRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdPlayClicked();

    void onReward();
}
