/*
 * A load task that NativeAdAdapter creates for each request. It forwards success and failure to
 * the listener copied from the request, and it ignores adapter start. release clears the listener
 * so that later callbacks are dropped. onAdsLoaded gives the adapter's tracking info to each
 * NativeOfferAd in the list before the base implementation receives the list.
 */
package app.nativead.adapter;

import android.content.Context;

import app.nativead.view.NativeAdLoadListener;

import app.ads.core.api.AdError;
import app.ads.core.api.BaseAd;
import app.ads.core.api.BaseAdAdapter;
import app.ads.core.common.AdLoadTask;
import app.ads.core.common.entity.TrackingInfo;
import app.ads.nativead.custom.offer.NativeOfferAd;

import java.util.List;

public final class NativeAdImpl extends AdLoadTask {
	public NativeAdLoadListener listener;

	public NativeAdImpl(Context context) {
		super(context);
	}

	@Override
	public final void release() {
		this.listener = null;
	}

	@Override
	public final void onAdapterStart(BaseAdAdapter requestInfo) {

	}

	@Override
	public final void onLoadSuccess() {
		if (listener != null) {
			listener.onNativeAdLoaded();
		}
	}

	@Override
	public final void onLoadFail(AdError error) {
		if (listener != null) {
			listener.onNativeAdLoadFail(error);
		}
	}

	/**
	 * @param requestInfo The adapter whose tracking info is passed to the ads.
	 * @param nativeAds   The native ad list.
	 */
	@Override
	public final synchronized void onAdsLoaded(BaseAdAdapter requestInfo, List<? extends BaseAd> nativeAds) {
		// Tagging is skipped when the adapter, the list or its tracking info is null, or when the
		// list is empty, but super still runs in every case.
		if (requestInfo != null && nativeAds != null && nativeAds.size() > 0 && requestInfo.getTrackingInfo() != null) {
			TrackingInfo trackingInfo = requestInfo.getTrackingInfo();
			for (BaseAd offerAd : nativeAds) {
				// Elements of other BaseAd types are left untouched, and every matching ad
				// receives the same TrackingInfo instance.
				if (offerAd instanceof NativeOfferAd) {
					((NativeOfferAd) offerAd).setTrackingInfo(trackingInfo);
				}
			}
		}
		super.onAdsLoaded(requestInfo, nativeAds);
	}
}
