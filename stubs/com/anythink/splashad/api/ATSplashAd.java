package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/*
 * Stand-in for the AnyThink (Topon) ad SDK, which cannot be had here: no network; every load
 * answers on the main looper with a plain ad, and a shown full-screen ad reports show and close.
 */
public class ATSplashAd {
    /** How long the stand-in's splash stays before it is dismissed. */
    public static final long SHOW_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(listener::onAdLoaded);
    }

    public void show(Activity activity, ViewGroup container) {
        TextView view = new TextView(activity);
        view.setText("Topon splash " + placementId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(40, 150, 70));
        view.setGravity(Gravity.CENTER);
        container.addView(view);
        listener.onAdShow();
        handler.postDelayed(listener::onAdDismiss, SHOW_MILLIS);
    }
}
