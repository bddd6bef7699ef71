/*
 * Copies a shown ad's placement, unit, request and show ids out of its tracking info for the host.
 */
package app.ads.core.api;

import app.ads.core.common.entity.TrackingInfo;

/**
 * What the host is told of a shown ad.
 */
public class AdInfo {
    public String placementId;
    public String unitId;
    public String requestId;
    public String showId;

    /**
     * A null info gives an AdInfo with every field null.
     */
    public static AdInfo fromTrackingInfo(TrackingInfo info) {
        AdInfo adInfo = new AdInfo();
        if (info != null) {
            adInfo.placementId = info.placementId;
            adInfo.unitId = info.getUnitId();
            adInfo.requestId = info.getRequestId();
            adInfo.showId = info.showId;
        }
        return adInfo;
    }
}
