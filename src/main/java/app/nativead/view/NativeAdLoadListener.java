package app.nativead.view;

import app.ads.core.api.AdError;

/**
 * Result callbacks of a load; NativeAdLoader delivers them on the main thread.
 */
public interface NativeAdLoadListener {
	/**
	 * This method only been called when new native ad data has been loaded.
	 */
	void onNativeAdLoaded();

	/**
	 * This method will only be called when loading ad failed.
	 * @param error Error info about loading failed.
	 */
	void onNativeAdLoadFail(AdError error);
}
