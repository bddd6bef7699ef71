/*
 * Callbacks that NativeAdPresenter and ImpressionRunnable deliver to the app for clicks,
 * impressions and the start, progress and end of video, each with the view involved.
 */
package app.nativead.view;

import com.anythink.nativead.api.ATNativeAdView;

import app.ads.core.api.AdInfo;

public interface NativeAdInteractionListener {

    public void onAdVideoStart(ATNativeAdView nativeView);

    public void onAdVideoProgress(ATNativeAdView nativeView, int progress);

    public void onAdVideoEnd(ATNativeAdView nativeView);

    public void onAdClicked(ATNativeAdView nativeView, AdInfo entity);

    public void onAdImpressed(ATNativeAdView nativeView, AdInfo entity);
}
