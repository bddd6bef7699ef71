/*
 * Builds an AdError from the core's code, the network's code and a description.
 */
package app.ads.common;

import app.ads.core.api.AdError;

public final class AdErrors {
    public static AdError create(String code, String platformCode, String desc) {
        return new AdError(code, platformCode, desc);
    }
}
