package app.ads.core.common;

import android.content.Context;

import app.ads.core.common.entity.AdCacheInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loaded ads waiting to be shown, per placement and format, oldest first.
 */
public final class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<String, List<AdCacheInfo>> cache = new HashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    private static String key(String placementId, String formatId) {
        // Joins both ids, e.g. p1 and 0 give the key p1_0.
        return placementId + "_" + formatId;
    }

    public synchronized void putAd(String placementId, String formatId, AdCacheInfo info) {
        String key = key(placementId, formatId);
        if (!cache.containsKey(key)) {
            cache.put(key, new ArrayList<>());
        }
        cache.get(key).add(info);
    }

    /**
     * The oldest ad not yet shown; null when there is none.
     */
    public synchronized AdCacheInfo getCachedAd(String placementId, String formatId) {
        List<AdCacheInfo> ads = cache.get(key(placementId, formatId));
        if (ads != null) {
            for (AdCacheInfo info : ads) {
                // Shown ads stay in the list until refreshCache or removeAd drops them, so they
                // are skipped here.
                if (info.getShowCount() == 0) {
                    return info;
                }
            }
        }
        return null;
    }

    public synchronized void removeAd(AdCacheInfo info) {
        for (List<AdCacheInfo> ads : cache.values()) {
            // The ad is looked for under every key, since only the info is given; emptied lists
            // stay in the map.
            ads.remove(info);
        }
    }

    /**
     * Drops the ad once it has been shown, so the next show takes a fresh one.
     */
    public void refreshCache(Context context, AdCacheInfo info) {
        // An ad not yet shown stays cached for the next request.
        if (info != null && info.getShowCount() > 0) {
            removeAd(info);
        }
    }
}
