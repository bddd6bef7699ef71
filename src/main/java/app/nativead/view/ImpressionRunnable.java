/*
 * ShowRunnable posts this to the main thread after the impression is reported. It tells the
 * presenter's interaction listener that the ad was impressed. The listener receives ShowRunnable's
 * view and an AdInfo built from the ad's tracking info, or from null when the ad is missing.
 */
package app.nativead.view;

import app.ads.core.api.AdInfo;
import app.ads.nativead.custom.CustomNativeAd;

public final class ImpressionRunnable implements Runnable {

    public void run() {
        if (showRunnable.presenter.getInteractionListener(showRunnable.presenter) != null) {
            NativeAdInteractionListener listener = showRunnable.presenter.getInteractionListener(showRunnable.presenter);
            CustomNativeAd nativeAd = showRunnable.presenter.nativeAd;
            listener.onAdImpressed(showRunnable.view, AdInfo.fromTrackingInfo(nativeAd != null ? nativeAd.getDetail() : null));
        }
    }

    public final ShowRunnable showRunnable;

    public ImpressionRunnable(ShowRunnable showRunnable) {
        this.showRunnable = showRunnable;
    }
}
