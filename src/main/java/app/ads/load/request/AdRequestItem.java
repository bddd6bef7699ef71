package app.ads.load.request;

import org.json.JSONObject;

/**
 * One report waiting in an AdBatcher.
 */
public class AdRequestItem {
    /**
     * Kept as given; TrackingBatcher puts it into the sent array unchanged.
     */
    public final JSONObject data;

    public AdRequestItem(JSONObject data) {
        this.data = data;
    }
}
