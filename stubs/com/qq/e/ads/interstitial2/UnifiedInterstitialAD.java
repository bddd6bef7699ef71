package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/*
 * Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad, or with no ad while a test sets GDTADManager.noFill.
 */
public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (listener == null) return;
            if (GDTADManager.noFill) {
                listener.onNoAD(new AdError("no fill"));
                return;
            }
            loaded = true;
            listener.onADReceive();
        });
    }

    public int getAdPatternType() {
        return AdPatternType.NATIVE_2IMAGE_2TEXT;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    /** Shows at once, once loaded: reports opened and exposure, then closed, on the main looper. */
    public void show(Activity activity) {
        // Closes at once; the SDK reports closed only when the user closes it.
        handler.post(() -> {
            if (listener == null || !loaded) return;
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    public void close() {
    }

    public void destroy() {
        listener = null;
    }
}
