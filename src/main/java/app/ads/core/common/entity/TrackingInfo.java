/*
 * Holds the ids and state that one loaded ad's reports carry, and turns them into the JSON object
 * each report starts from.
 */
package app.ads.core.common.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the reports of one loaded ad carry.
 */
public class TrackingInfo {
    public String placementId;
    public String requestId;
    public String unitId;
    public String offerId;
    public int templateId;
    public String showId;
    public String sessionId;
    public int videoProgress;

    public int getTemplateId() {
        return templateId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * Builds the report's base object. JSONObject.put drops a key whose value is null, so unset
     * ids are left out, and templateId is not written.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("placement_id", placementId)
                .put("request_id", requestId)
                .put("unit_id", unitId)
                .put("offer_id", offerId)
                .put("show_id", showId)
                .put("session_id", sessionId)
                .put("video_progress", videoProgress);
    }
}
