package app.nativead.view;

import com.anythink.nativead.api.ATNativeAdView;

import app.ads.core.api.AdInfo;

/**
 * Main-thread delivery of onAdImpressed to the presenter's current interaction listener.
 */
public final class ImpressionRunnable implements Runnable {

    public void run() {
        // Unlike the other callbacks this does not check destroyed, so a listener still set after
        // destroy is called.
        if (showRunnable.presenter.getInteractionListener(showRunnable.presenter) != null) {
            NativeAdInteractionListener listener = showRunnable.presenter.getInteractionListener(showRunnable.presenter);
            ATNativeAdView view = showRunnable.view;
            app.ads.nativead.custom.CustomNativeAd nativeAd = showRunnable.presenter.nativeAd;
            listener.onAdImpressed(view, AdInfo.fromTrackingInfo(nativeAd != null ? nativeAd.getDetail() : null));
        }
    }

    public final ShowRunnable showRunnable;

    public ImpressionRunnable(ShowRunnable showRunnable) {
        this.showRunnable = showRunnable;
    }
}
