package app.nativead.view;

import com.anythink.nativead.api.ATNativeAdView;

import app.ads.core.api.AdInfo;

/**
 * Lets the host bind click handling onto the ad view when the ad asks to bind.
 */
public abstract class AdClickHandler {
	/**
	 * @param view       The native ad view.
	 * @param ofNativeAd Ad info of the native ad.
	 */
	public abstract void bindAdView(ATNativeAdView view, AdInfo ofNativeAd);
}
