package app.ads.core.common.entity;

import app.ads.core.api.BaseAd;
import app.ads.core.api.BaseAdAdapter;

/**
 * A loaded ad in the cache, with the adapter that loaded it and how often it was shown.
 */
public class AdCacheInfo {
    private final BaseAd adObject;
    private final BaseAdAdapter adapter;
    /**
     * Starts at 0. getCachedAd hands out only ads still at 0, and refreshCache drops those above
     * 0.
     */
    private int showCount;

    public AdCacheInfo(BaseAd adObject, BaseAdAdapter adapter) {
        this.adObject = adObject;
        this.adapter = adapter;
    }

    public BaseAd getAdObject() {
        return adObject;
    }

    public BaseAdAdapter getAdapter() {
        return adapter;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
