/*
 * Keeps two process-wide maps keyed by placement id, one of load managers and one of local extras,
 * guarded by the instance lock. AdLoadManager.startLoad reads the extras of its placement into
 * requestExtras.
 */
package app.ads.core.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The load manager and the local extras of each placement.
 */
public final class PlacementManager {
    private static final PlacementManager INSTANCE = new PlacementManager();

    private final Map<String, AdLoadManager> managers = new HashMap<>();
    private final Map<String, Map<String, Object>> localExtras = new HashMap<>();

    public static PlacementManager getInstance() {
        return INSTANCE;
    }

    public synchronized AdLoadManager getAdManager(String placementId) {
        return managers.get(placementId);
    }

    public synchronized void putAdManager(String placementId, AdLoadManager manager) {
        managers.put(placementId, manager);
    }

    public synchronized void setLocalExtras(String placementId, Map<String, Object> extras) {
        localExtras.put(placementId, extras);
    }

    /**
     * Null when no extras were set for the placement; a later set replaces the whole map.
     */
    public synchronized Map<String, Object> getLocalExtras(String placementId) {
        return localExtras.get(placementId);
    }
}
