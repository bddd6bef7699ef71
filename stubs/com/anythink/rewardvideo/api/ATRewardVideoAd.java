package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the AnyThink (Topon) ad SDK, which cannot be had here: no network; every load
 * answers on the main looper with a plain ad, and a shown full-screen ad reports show and close.
 */
public class ATRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            ready = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Plays at once: reports start, end, reward and close on the main looper. */
    public void show(Activity activity) {
        ready = false;
        handler.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoAdPlayStart();
            listener.onRewardedVideoAdPlayEnd();
            listener.onReward();
            listener.onRewardedVideoAdClosed();
        });
    }
}
