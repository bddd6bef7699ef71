package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.constants.AdPatternType;

/*
 * Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (listener != null) listener.onADReceive();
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

    /** Shows at once: reports opened and exposure, then closed, on the main looper. */
    public void show(Activity activity) {
        handler.post(() -> {
            if (listener == null) return;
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
