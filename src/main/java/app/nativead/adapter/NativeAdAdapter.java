/*
 * Per-placement load manager for native ads, built on the shared AdLoadManager. getInstance
 * returns the NativeAdAdapter registered in PlacementManager for a placement, or creates and
 * registers one, and refreshes its context in both cases. loadAd puts the caller's context and
 * listener into a NativeAdLoadRequest and passes it to startLoad. Each override casts its request
 * back to that type, so it expects only requests built by loadAd. getTrackedAd returns the cached
 * ad for the placement and format only when it is a CustomNativeAd from a NativeOfferAdapter.
 */
package app.nativead.adapter;

import android.content.Context;

import app.nativead.view.NativeAdLoadListener;

import app.ads.core.api.AdError;
import app.ads.core.common.AdCacheManager;
import app.ads.core.common.AdLoadManager;
import app.ads.core.common.AdLoadTask;
import app.ads.core.common.BaseLoadRequest;
import app.ads.core.common.PlacementManager;
import app.ads.core.common.entity.AdCacheInfo;
import app.ads.nativead.custom.CustomNativeAd;
import app.ads.nativead.custom.offer.NativeOfferAdapter;

public class NativeAdAdapter extends AdLoadManager {
    public NativeAdAdapter(Context context, String placementID) {
        super(context, placementID);
    }

    @Override
    public final void notifyLoaded(BaseLoadRequest request) {
        // The cast fails with ClassCastException if any other BaseLoadRequest subtype reaches this
        // manager.
        NativeAdLoadRequest adLoadRequest = (NativeAdLoadRequest) request;
        if (adLoadRequest.listener != null) {
            adLoadRequest.listener.onNativeAdLoaded();
        }
    }

    @Override
    public final AdLoadTask createLoadTask(BaseLoadRequest request) {
        NativeAdLoadRequest adLoadRequest = (NativeAdLoadRequest) request;
        // Each load gets a fresh task that forwards results to the listener carried by the same
        // request.
        NativeAdImpl nativeAd = new NativeAdImpl(adLoadRequest.context);
        nativeAd.listener = adLoadRequest.listener;
        return nativeAd;
    }

    public final AdCacheInfo getTrackedAd() {
        AdCacheInfo ad = AdCacheManager.getInstance().getCachedAd(placementId, this.formatId);
        // Null is returned when nothing is cached, when the cached object is not a CustomNativeAd,
        // or when its adapter is not a NativeOfferAdapter.
        if (ad == null || !(ad.getAdObject() instanceof CustomNativeAd)
                || !(ad.getAdapter() instanceof NativeOfferAdapter)) {
            return null;
        }

        ((CustomNativeAd) (ad.getAdObject())).setTrackingInfo(ad.getAdapter().getTrackingInfo());

        // By now the returned entry's ad object holds its adapter's tracking info.
        return ad;
    }

    @Override
    public final void notifyLoadFail(BaseLoadRequest request, AdError error) {
        NativeAdLoadRequest adLoadRequest = (NativeAdLoadRequest) request;
        if (adLoadRequest.listener != null) {
            adLoadRequest.listener.onNativeAdLoadFail(error);
        }
    }

    public static NativeAdAdapter getInstance(Context context, String placementId) {
        // A missing manager, or one registered for this id that is not a NativeAdAdapter, is
        // replaced in PlacementManager by a new instance.
        AdLoadManager adapter = PlacementManager.getInstance().getAdManager(placementId);
        if (!(adapter instanceof NativeAdAdapter)) {
            adapter = new NativeAdAdapter(context, placementId);
            PlacementManager.getInstance().putAdManager(placementId, adapter);
        }
        // Runs for reused and new instances alike, so the newest caller's context is the one kept.
        adapter.updateContext(context);
        return (NativeAdAdapter) adapter;
    }

    public final void loadAd(Context context, NativeAdLoadListener adLoadListener) {
        NativeAdLoadRequest adLoadRequest = new NativeAdLoadRequest();
        adLoadRequest.context = context;
        adLoadRequest.listener = adLoadListener;
        // The request object travels through the load so that the callbacks can recover its
        // listener.
        super.startLoad(placementId, "0", this.formatId, adLoadRequest);
    }
}
