/*
 * Public entry point for one native placement. The constructor binds to the shared NativeAdAdapter
 * for the placement. load starts a request whose results go to adListener, which resets the
 * adapter's loading state on failure and posts both outcomes to the main thread before calling the
 * caller's listener. getAdView wraps a cached, tracked ad in a new NativeAdPresenter, or returns
 * null when no ad qualifies.
 */
package app.nativead.view;

import android.content.Context;

import app.nativead.adapter.NativeAdAdapter;

import app.ads.core.api.AdError;
import app.ads.core.api.SdkLog;
import app.ads.core.common.MainThreadHandler;
import app.ads.core.common.PlacementManager;
import app.ads.core.common.TrackingConst;
import app.ads.core.common.entity.AdCacheInfo;

import java.util.Map;

public class NativeAdLoader {
	public String placementId;
	public NativeAdAdapter adAdapter;
	public NativeAdLoadListener externalListener;
	public Context context;
	public NativeAdLoadListener adListener = new NativeAdLoadListener() {
		@Override
		public final void onNativeAdLoadFail(final AdError adError) {
			// Loading state is reset on the callback thread, before the failure is posted to the
			// main thread.
			if (adAdapter != null) {
				adAdapter.resetLoading();
			}
			//Callback
			MainThreadHandler.getInstance().post(new Runnable() {
				@Override
				public void run() {
					// externalListener is read when the posted runnable runs, not when it is
					// posted, and a null listener drops the result.
					if (externalListener != null) {
						externalListener.onNativeAdLoadFail(adError);
					}
				}
			});
		}

		@Override
		public final void onNativeAdLoaded() {
			//Callback
			MainThreadHandler.getInstance().post(new Runnable() {
				@Override
				public void run() {
					if (externalListener != null) {
						externalListener.onNativeAdLoaded();
					}
				}
			});
		}
	};


	public NativeAdLoader(Context context, String placementId, NativeAdLoadListener listener) {
		new NativeAdSlot();
		this.context = context;
		this.placementId = placementId;
		this.externalListener = listener;
		adAdapter = NativeAdAdapter.getInstance(context, placementId);
	}


	/**
	 * Extras are stored per placement in PlacementManager, so they apply to every loader that uses
	 * the same id.
	 */
	public void setExtras(Map<String, Object> extras) {
		PlacementManager.getInstance().setLocalExtras(this.placementId, extras);
	}


	public void load() {
		SdkLog.log(this.placementId, TrackingConst.Keys.FORMAT_NATIVE, TrackingConst.Keys.ACTION_LOAD, TrackingConst.Keys.STATUS_START, "");
		adAdapter.loadAd(context, adListener);
	}

	public NativeAdPresenter getAdView() {

		// Null here means nothing usable is cached, either because no load has finished or because
		// the cached ad failed getTrackedAd's type checks.
		AdCacheInfo trackedAd = adAdapter.getTrackedAd();
		if (trackedAd == null) {
			return null;
		}

		// Each successful call builds a new presenter around the cache entry.
		return new NativeAdPresenter(context, placementId, trackedAd);
	}
}
