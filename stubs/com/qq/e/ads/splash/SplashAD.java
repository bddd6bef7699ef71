package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/*
 * Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public class SplashAD {
    /** How long the stand-in's splash stays before it is dismissed. */
    public static final long SHOW_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Never answers onNoAD, even under noFill, unlike the SDK.
     */
    public void fetchAndShowIn(ViewGroup container) {
        handler.post(() -> {
            TextView view = new TextView(activity);
            view.setText("GDT splash " + posId);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(200, 60, 40));
            view.setGravity(Gravity.CENTER);
            container.addView(view);
            listener.onADPresent();
            listener.onADExposure();
            handler.postDelayed(listener::onADDismissed, SHOW_MILLIS);
        });
    }
}
