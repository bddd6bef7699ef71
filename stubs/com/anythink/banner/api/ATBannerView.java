package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/*
 * Stand-in for the AnyThink (Topon) ad SDK, which cannot be had here: no network; every load
 * answers on the main looper with a plain ad, and a shown full-screen ad reports show and close.
 */
public class ATBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATBannerListener listener;
    private String placementId;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) listener.onBannerClicked();
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /** Loads a plain banner into this view; it reports loaded, then shown. */
    public void loadAd() {
        handler.post(() -> {
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Topon banner " + placementId);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(Color.rgb(40, 150, 70));
            text.setGravity(Gravity.CENTER);
            addView(text);
            if (listener == null) return;
            listener.onBannerLoaded();
            listener.onBannerShow();
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
