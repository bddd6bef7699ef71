package app.ads.load;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a request's extras into the map handed to an adapter.
 */
public final class ExtraParams {
    private static final ExtraParams INSTANCE = new ExtraParams();

    public static ExtraParams getInstance() {
        return INSTANCE;
    }

    /**
     * A copy the adapter may change; empty for no extras.
     */
    public Map<String, Object> toMap(Map<String, Object> extras) {
        // A shallow copy: the adapter may add or remove keys, but the values stay shared.
        return extras == null ? new HashMap<>() : new HashMap<>(extras);
    }
}
