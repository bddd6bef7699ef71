package app.ads.common;

import app.ads.config.AdConfig;

public final class ConsentUtils {
    /**
     * Whether the config lets the networks collect the user's data.
     */
    public static boolean collect(AdConfig config) {
        // A missing config counts as no collection, so a null never throws here.
        return config != null && config.collectData;
    }
}
