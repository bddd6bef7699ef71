package app.ads.core.common;

import android.content.Context;

import app.ads.core.api.AdError;
import app.ads.core.api.BaseAd;
import app.ads.core.api.BaseAdAdapter;
import app.ads.core.common.entity.AdCacheInfo;

import java.util.List;

/**
 * One load of a placement as its caller sees it: the loaded ads go into the cache, then the
 * caller hears success or failure.
 */
public abstract class AdLoadTask {
    public String placementId;
    public String formatId;

    /**
     * The context is not kept.
     */
    public AdLoadTask(Context context) {
    }

    public abstract void release();

    public abstract void onAdapterStart(BaseAdAdapter adapter);

    public abstract void onLoadSuccess();

    public abstract void onLoadFail(AdError error);

    /**
     * Uses placementId and formatId, which startLoad sets first. Ads are cached in list order, so
     * the first one shows first. A null list is ignored.
     */
    public synchronized void onAdsLoaded(BaseAdAdapter adapter, List<? extends BaseAd> ads) {
        if (ads == null) {
            return;
        }
        for (BaseAd ad : ads) {
            AdCacheManager.getInstance().putAd(placementId, formatId, new AdCacheInfo(ad, adapter));
        }
    }
}
