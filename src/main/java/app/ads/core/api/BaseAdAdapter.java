package app.ads.core.api;

import app.ads.common.AdAdapter;
import app.ads.core.common.entity.TrackingInfo;

/**
 * An adapter that keeps the tracking info of its current load.
 */
public abstract class BaseAdAdapter extends AdAdapter {
    /**
     * Null until something assigns it; this class never sets it.
     */
    public TrackingInfo trackingInfo;

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }
}
