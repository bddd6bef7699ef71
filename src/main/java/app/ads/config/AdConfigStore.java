/*
 * Hands out one AdConfig per ad space id from one process-wide store. The first lookup of an id
 * creates a default config and keeps it, so later callers share that same object and see any
 * change made to it.
 */
package app.ads.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The config of each ad space, made with the defaults on first use.
 */
public final class AdConfigStore {
    private static AdConfigStore instance;

    private final Map<String, AdConfig> configs = new HashMap<>();

    public static synchronized AdConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfigStore();
        }
        return instance;
    }

    /**
     * Synchronized, so two first lookups of an id cannot create two configs.
     */
    public synchronized AdConfig getConfig(String adSpaceId) {
        AdConfig config = configs.get(adSpaceId);
        if (config == null) {
            config = new AdConfig();
            configs.put(adSpaceId, config);
        }
        return config;
    }
}
