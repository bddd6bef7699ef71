package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

/*
 * Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    /**
     * Never called here, unlike the SDK.
     */
    void onError(AdError error);
}
