package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the AnyThink (Topon) ad SDK, which cannot be had here: no network; every load
 * answers on the main looper with a plain ad, and a shown full-screen ad reports show and close.
 */
public class ATInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            ready = true;
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Shows at once: reports show, then close, on the main looper. */
    public void show(Activity activity) {
        ready = false;
        handler.post(() -> {
            if (listener == null) return;
            listener.onInterstitialAdShow();
            listener.onInterstitialAdClose();
        });
    }
}
